package app.ble.session

import java.nio.ByteBuffer

/** A status notification: the sensor's live pulse count (BleUuids). */
class Packet private constructor(private val data: ByteArray) {

    fun pulseCount(): Int = ByteBuffer.wrap(data.copyOf(4)).int

    fun rawData(): ByteArray = data.copyOf()

    companion object {
        @JvmStatic
        fun fromBytes(bytes: ByteArray) = Packet(bytes.copyOf())
    }
}
