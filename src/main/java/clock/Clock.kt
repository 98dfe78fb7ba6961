package clock

import kotlin.time.Duration

/**
 * Time source kept behind an interface so callers need not read system clocks directly.
 */
interface Clock {
    /**
     * Get the monotonic elapsed real time.
     */
    fun elapsedTime(): Duration

    /**
     * Get the current time in microseconds.
     */
    fun wallClockMicros(): Long
}
