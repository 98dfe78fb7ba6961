/*
 * Slots are claimed for a pool and later yield waiting continuations.
 */
package app.coroutines.pool

import kotlin.coroutines.Continuation

abstract class PoolSlot<F> {
    abstract fun tryAllocate(pool: F): Boolean

    abstract fun takeWaiters(pool: F): Array<Continuation<Unit>?>
}
