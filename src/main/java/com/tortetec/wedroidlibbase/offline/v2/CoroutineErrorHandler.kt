/*
 * Acts as a coroutine exception handler that ignores the exception and always passes null to its
 * callback.
 */
package com.tortetec.wedroidlibbase.offline.v2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler<T>(private val callback: (T) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * The cast is unchecked, so null reaches the callback even when T is non-null; getData relies
     * on this to hand null over.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Always call back
        callback(null as T)
    }
}
