package sensor.frame

import java.nio.ByteBuffer

/** The sensor's settings frame (BleUuids): counter top, counter bottom and impulse. */
class FrameBuffer private constructor(private val frame: ByteArray) {

    val rawBytes: ByteArray get() = frame.copyOf()

    val counterTop: Long get() = number(0)

    val counterBottom: Long get() = number(4)

    val impulse: Long get() = number(8)

    /** The stable pulse count of the second check is the counter bottom. */
    fun setPulse(count: Int) = put(4, count)

    /** In single mode the one stable count is the counter top. */
    fun setSinglePulse(count: Int) = put(0, count)

    fun toBytes(): ByteArray = frame.copyOf()

    private fun number(offset: Int): Long = ByteBuffer.wrap(frame).getInt(offset).toLong() and 0xFFFFFFFFL

    private fun put(offset: Int, value: Int) {
        ByteBuffer.wrap(frame).putInt(offset, value)
    }

    companion object {
        const val SIZE = 12

        @JvmStatic
        fun fromBytes(bytes: ByteArray) = FrameBuffer(bytes.copyOf(SIZE))
    }
}
