package coroutine.util

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Fails [continuation] with [e] and then rethrows [e].
 */
private fun resumeWithException(continuation: Continuation<*>, e: Throwable) {
    continuation.resumeWith(Result.failure(e))
    // The failure goes both to the continuation and to the caller.
    throw e
}

/**
 * Resumes this continuation with [Unit] through its interceptor; a failure while doing so
 * is reported to [fatal] and rethrown.
 */
fun Continuation<Unit>.startCoroutineUnit(fatal: Continuation<*>){
    try {
        // This wraps the continuation in its interceptor, such as a dispatcher, so the resume may
        // run on another thread.
        val probed = intercepted()
        probed.resumeCancellableWith(Result.success(Unit))
    }catch (e: Throwable) {
        resumeWithException(fatal, e)
    }
}

/**
 * Creates a coroutine from [block] with [receiver] and [completion] and starts it through its interceptor,
 * passing [onCancellation] on to the cancellable resume. A failure while starting is reported to [completion] and rethrown.
 */
internal fun <R, T: Any> startCoroutineCancellable(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
){
    return try {
        // Creating the coroutine does not run the block yet. The block only runs once the resume
        // below is dispatched.
        val probe = block.createCoroutineUnintercepted(receiver, completion).intercepted()
        probe.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable){
        resumeWithException(completion, e)
    }
}
