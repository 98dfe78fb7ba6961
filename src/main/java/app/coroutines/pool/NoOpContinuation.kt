package app.coroutines.pool

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A continuation that ignores any result it is resumed with.
 */
private object NoOpContinuation : Continuation<Any?> {

    override val context: CoroutineContext
        get() = EMPTY_CONTEXT

    /**
     * A failure result is discarded too, so an exception passed here is never rethrown.
     */
    override fun resumeWith(result: Result<Any?>) {
        // The result is intentionally ignored.
    }

    private val EMPTY_CONTEXT: CoroutineContext = EmptyCoroutineContext
}
