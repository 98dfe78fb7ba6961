package app.ble.util

import android.bluetooth.BluetoothDevice
import android.content.Context
import gatt.GattLink
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one GATT link a device address; the GattClients of a device share it.
 */
object BleDeviceHelper {

    val instance: BleDeviceHelper get() = this

    private val links = ConcurrentHashMap<String, GattLink>()

    internal fun link(device: BluetoothDevice): GattLink = links.getOrPut(device.address) { GattLink(device) }

    /** Opens the device's link, unless it is open or opening already. */
    @JvmStatic
    fun connect(device: BluetoothDevice, context: Context) = link(device).connect(context)

    /** A screen starts with no link left from an earlier one. */
    fun init() {
        links.values.forEach { it.release() }
        links.clear()
    }

    /** Drops the links that are not connected, so a device found again starts on a new link. */
    fun clearDevice() {
        links.values.filter { !it.isConnected }.forEach { it.release(); links.remove(it.device.address) }
    }

    /** Drops the operations of every link that have not started yet. */
    fun stopAll() = links.values.forEach { it.cancelPending() }

    /** Closes the device's link; its registered callbacks stay for a later connect. */
    fun disconnectDevice(device: BluetoothDevice) {
        links[device.address]?.disconnect()
    }

    fun disconnectAll() = links.values.forEach { it.disconnect() }

    /** Closes the device's link and forgets it with its callbacks. */
    fun releaseDevice(device: BluetoothDevice) {
        links.remove(device.address)?.release()
    }
}
