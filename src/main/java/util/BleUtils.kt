package util

import app.ble.util.ByteUtils

object BleUtils {

    /** The advertisement's scan record as hex text, the form the server decodes; null stays null. */
    @JvmStatic
    fun packetToString(packet: ByteArray?): String? = packet?.let(ByteUtils::toHex)
}
