package gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import app.ble.util.BleDeviceHelper
import app.ble.util.ByteUtils

/**
 * One caller's handle on a device's GATT link. All clients of a device share the link that
 * BleDeviceHelper keeps for its address: the discovered characteristics, the queue of operations
 * and the events, which go to every client's registered callbacks.
 */
class GattClient(private val context: Context) {

    private var device: BluetoothDevice? = null

    private val link: GattLink?
        get() = device?.let { BleDeviceHelper.link(it) }

    fun setDevice(device: BluetoothDevice) {
        this.device = device
    }

    /** Binds the client to the device and opens the device's link if it is not open yet. */
    fun connect(device: BluetoothDevice) {
        setDevice(device)
        BleDeviceHelper.connect(device, context)
    }

    /** The characteristics discovered on the device; empty until its services are discovered. */
    val characteristics: List<BluetoothGattCharacteristic>
        get() = link?.characteristics.orEmpty()

    fun addCallbacks(callbacks: GattCallbacks) {
        link?.addCallbacks(callbacks)
    }

    fun removeCallbacks(callbacks: GattCallbacks) {
        link?.removeCallbacks(callbacks)
    }

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        link?.read(characteristic)
    }

    /** Writes the bytes that the hex text stands for. */
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, hex: String) {
        link?.write(characteristic, ByteUtils.fromHex(hex))
    }

    fun enableNotification(characteristic: BluetoothGattCharacteristic) {
        link?.enableNotification(characteristic)
    }
}
