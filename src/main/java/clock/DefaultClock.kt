/*
 * Supplies Clock time from Android's monotonic elapsed-realtime counter and from the system wall
 * clock.
 */
package clock

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DefaultClock : Clock {
    companion object {
    }

    override fun elapsedTime(): Duration {
        return SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
    }

    override fun wallClockMicros(): Long {
        // Only millisecond precision: 1234 ms becomes 1234000 µs, so the last three digits are
        // always zero.
        return System.currentTimeMillis() * 1000
    }
}
