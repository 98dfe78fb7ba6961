/*
 * Holds an optional device id; null makes encodeDeviceId hash build fields instead.
 */
package app.network

object DeviceIdStore{
    private var storedDeviceId: String? = null

    fun getStoredDeviceId(): String? {
        return storedDeviceId
    }
}
