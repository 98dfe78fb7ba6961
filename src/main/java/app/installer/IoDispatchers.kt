/*
 * Provides a coroutine exception handler that forwards only the exception's message to
 * AppUtils.reportMessage, without the exception's type or stack trace.
 */
package app.installer

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object IoDispatchers {
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppUtils.reportMessage(exception.message)
        }
    }
}
