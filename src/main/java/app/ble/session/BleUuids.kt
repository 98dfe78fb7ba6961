package app.ble.session

/**
 * The fuel sensor's GATT characteristics (one service), as lower-case UUID strings, the form
 * UUID.toString() gives. The sensor's layout, all numbers unsigned big-endian:
 *
 * - commandUuid (write, read): the level (password) check. Write the level request
 *   `01 PPPPPPPP` (P = the password); reading it back gives the answer `01 SS`, SS = 00 granted,
 *   01 refused (LevelPacketCodec).
 * - dataUuid (read, write): the settings frame, 12 bytes `TTTTTTTT BBBBBBBB IIIIIIII`:
 *   counter top, counter bottom, impulse (the sensor's pulse count when the frame was read). A
 *   write stores counter top and counter bottom (FrameBuffer).
 * - statusUuid (notify): the live pulse count, 4 bytes `CCCCCCCC` (Packet).
 * - Advertisements carry the same pulse count as manufacturer data, company id FFFF:
 *   `07 FF FFFF CCCCCCCC`; the app relays the whole scan record as hex text (util.BleUtils).
 */
object BleUuids {
    const val commandUuid = "a0c10001-0000-4000-8000-000000000001"
    const val dataUuid = "a0c10002-0000-4000-8000-000000000001"
    const val statusUuid = "a0c10003-0000-4000-8000-000000000001"
}
