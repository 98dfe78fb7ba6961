package app.coroutines.pool

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A naive implementation of a slot pool.
 * The pool is created lazily. Each slot is created lazily as well.
 */
abstract class SlotPool<S : PoolSlot<SlotPool<S>>> {
    /**
     * The backing array of pooled slots. This array can only grow over time
     */
    protected var slots: Array<S?>? = null
        private set

    /**
     * The number of active slots.
     */
    private var inUseCount: Int = 0

    /**
     * The index of a next slot to try to allocate.
     */
    private var nextIndex: Int = 0

    /**
     * Creates a new instance of the slot.
     */
    protected abstract fun createSlot(): S

    protected abstract fun newSlotArray(size: Int): Array<S?>

    /**
     * Holds the pool lock for the whole scan, so two callers never claim the same slot.
     */
    protected fun acquire(): S = synchronized(this) {
        var slots = slots
        if (slots == null) {
            slots = newSlotArray(2)
            this.slots = slots
        }

        // Grow the array when every slot is already in use.
        if (inUseCount >= slots.size) {
            // Capacity doubles: 2, 4, 8. Growing whenever every slot is taken guarantees the scan
            // below can find a free one.
            slots = slots.copyOf(2 * slots.size)
            this.slots = slots
        }

        var index = nextIndex
        var slot: S
        do {
            // Slots are created lazily while scanning for a free one.
            slot = slots[index] ?: createSlot().also { slots[index] = it }
            // Wraps to 0, so the scan starting at nextIndex covers the whole array.
            index++
            if (index >= slots.size) index = 0
        } while (!slot.tryAllocate(this))
        this.nextIndex = index
        inUseCount++
        slot
    }

    /**
     * Releases the [slot] allocated with [acquire].
     */
    protected fun release(slot: S) {
        var waiters: Array<Continuation<Unit>?> = EmptyContinuations.EMPTY_WAITERS

        synchronized(this) {
            inUseCount--

            if (inUseCount == 0) {
                // Start scanning from the beginning again once the pool is empty.
                nextIndex = 0
            }
            // Waiters are taken under the lock but resumed after it is released, so resumed code
            // never runs while holding the pool monitor.
            waiters = slot.takeWaiters(this)
        }

        for (waiter in waiters) {
            waiter?.resume(Unit)
        }
    }
}
