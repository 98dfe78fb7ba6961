/*
 * Holds one shared coroutine context that runs work on the IO dispatcher and logs any uncaught
 * coroutine exception through CallUtils.
 */
package app.installer

import com.tortetec.wedroidlibbase.CallUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

object CoroutineContextHolder {
    private var exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Builds a new Exception from the message and cause, so the original throwable's own
            // stack trace is not passed along.
            CallUtils.logException(Exception(exception.message, exception.cause))
        }
    }

    @JvmStatic
    var coroutineContext: CoroutineContext = Dispatchers.IO.plus(exceptionHandler)
        /**
         * Callers can read the context, but only this object can replace it.
         */
        private set
}
