@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts an undispatched coroutine with a receiver and a [completion] continuation.
 * Undispatched means that it immediately enters [block] in the current thread without going through a dispatcher.
 */
internal fun <R, T: Any> startCoroutineUndispatched(
    block: suspend  R.() -> T,
    receiver: R,
    completion: Continuation<T>
){
    val probed = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The context's thread-local elements are installed for the synchronous part of the block.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, probed)
        }finally {
            // The old values are restored whether the block returns, suspends or throws.
            restoreThreadContext(context, oldValue)
        }
    }catch (e: Throwable){
        // A throw from the synchronous part goes to the completion and is not thrown to the
        // caller.
        probed.resumeWithException(e)
        return
    }
    // a suspended block resumes the completion by itself later
    if (result === COROUTINE_SUSPENDED) return

    // Any non-suspended value is taken to be the result type T.
    probed.resume(result as T)
}

/**
 * Runs [block] with [receiver] directly in [scope] and returns its result,
 * or [COROUTINE_SUSPENDED] when the block suspends or the scope still waits for its children.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> undispatchedResult(
    scope: ScopeCoroutine<T>,
    receiver: R,
    block: suspend  R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable){
        // The failure is wrapped so the scope completes exceptionally instead of the throw
        // escaping here.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.makeCompletingOnce(result)
    // The scope is still waiting for children and will resume its caller when they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    // This unwraps the completed state into the plain result value.
    return state.unboxState()
}
