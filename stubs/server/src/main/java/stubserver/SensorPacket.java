package stubserver;

/**
 * Decodes the fuel sensor's advertisement that the app relays as hex text (app.ble.session.BleUuids
 * writes the layout down): the scan record's AD structures, length then type then data; the
 * manufacturer data (type FF) of company FFFF carries the pulse count, 4 bytes big-endian.
 */
public final class SensorPacket {

    private SensorPacket() {
    }

    /** The pulse count the packet carries, or null when it carries none. */
    public static Long reading(String hex) {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        int at = 0;
        while (at < bytes.length) {
            int length = bytes[at] & 0xFF;
            if (length == 0 || at + 1 + length > bytes.length) break;
            int type = bytes[at + 1] & 0xFF;
            if (type == 0xFF && length == 7 && (bytes[at + 2] & 0xFF) == 0xFF && (bytes[at + 3] & 0xFF) == 0xFF) {
                long count = 0;
                for (int i = 0; i < 4; i++) count = (count << 8) | (bytes[at + 4 + i] & 0xFF);
                return count;
            }
            at += 1 + length;
        }
        return null;
    }
}
