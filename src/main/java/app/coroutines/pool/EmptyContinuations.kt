package app.coroutines.pool

import kotlin.coroutines.Continuation

/**
 * Shared empty array of waiting continuations.
 */
object EmptyContinuations {
    /**
     * One shared zero-length array, so a release with no waiters allocates nothing.
     */
    @JvmField
    val EMPTY_WAITERS: Array<Continuation<Unit>?> = arrayOfNulls<Continuation<Unit>>(0)
}
