package app.ble.util

/**
 * Hex text of the bytes sent to and read from the sensor: two upper-case digits a byte, no
 * separators ("0100000064").
 */
object ByteUtils {

    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it.toInt() and 0xFF) }

    @JvmStatic
    fun fromHex(hex: String): ByteArray = ByteArray(hex.length / 2) { i -> hex.substring(i * 2, i * 2 + 2).toInt(16).toByte() }
}
