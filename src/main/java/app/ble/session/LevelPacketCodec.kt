package app.ble.session

import java.nio.ByteBuffer

/** The level (password) request and its answer, laid out in BleUuids. */
class LevelPacketCodec(private val length: Int) {

    fun buildLevelRequest(): ByteArray = ByteBuffer.allocate(5).put(LEVEL_REQUEST).putInt(length).array()

    companion object {
        private const val LEVEL_REQUEST: Byte = 0x01
        private const val GRANTED: Byte = 0x00

        @JvmStatic
        fun verifyLevelPacket(packet: ByteArray): Boolean =
            packet.size == 2 && packet[0] == LEVEL_REQUEST && packet[1] == GRANTED
    }
}
