package gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * The events of one device's GATT link that a caller listens to. Registered on a GattClient with
 * addCallbacks, it receives every event of the device's link, whichever client started the
 * operation.
 */
class GattCallbacks {

    private var connected: ((BluetoothGatt) -> Unit)? = null
    private var setupComplete: ((BluetoothGatt) -> Unit)? = null
    private var setupFailed: ((BluetoothGatt, Int) -> Unit)? = null
    private var read: ((BluetoothDevice, BluetoothGattCharacteristic, ByteArray) -> Unit)? = null
    private var readFailure: ((BluetoothDevice, BluetoothGattCharacteristic, Int) -> Unit)? = null
    private var writeSuccess: ((BluetoothDevice, BluetoothGattCharacteristic) -> Unit)? = null
    private var writeFailure: ((BluetoothDevice, BluetoothGattCharacteristic, Int) -> Unit)? = null
    private var notify: ((BluetoothDevice, BluetoothGattCharacteristic, ByteArray) -> Unit)? = null

    /** The link is connected; its services are being discovered. */
    fun setOnConnected(block: (BluetoothGatt) -> Unit) {
        connected = block
    }

    /** The services are discovered: the characteristics can be read and written. */
    fun setOnConnectionSetupComplete(block: (BluetoothGatt) -> Unit) {
        setupComplete = block
    }

    /** The connection or the discovery failed, with the GATT status. */
    fun setOnConnectionSetupFailed(block: (BluetoothGatt, Int) -> Unit) {
        setupFailed = block
    }

    fun setOnCharacteristicRead(block: (BluetoothDevice, BluetoothGattCharacteristic, ByteArray) -> Unit) {
        read = block
    }

    fun setOnCharacteristicReadFailure(block: (BluetoothDevice, BluetoothGattCharacteristic, Int) -> Unit) {
        readFailure = block
    }

    fun setOnWriteSuccess(block: (BluetoothDevice, BluetoothGattCharacteristic) -> Unit) {
        writeSuccess = block
    }

    fun setOnCharacteristicWriteFailure(block: (BluetoothDevice, BluetoothGattCharacteristic, Int) -> Unit) {
        writeFailure = block
    }

    /** A notification of a characteristic whose notifications are enabled. */
    fun setNotifyListener(block: (BluetoothDevice, BluetoothGattCharacteristic, ByteArray) -> Unit) {
        notify = block
    }

    internal fun onConnected(gatt: BluetoothGatt) = connected?.invoke(gatt)
    internal fun onSetupComplete(gatt: BluetoothGatt) = setupComplete?.invoke(gatt)
    internal fun onSetupFailed(gatt: BluetoothGatt, status: Int) = setupFailed?.invoke(gatt, status)
    internal fun onRead(device: BluetoothDevice, c: BluetoothGattCharacteristic, value: ByteArray) = read?.invoke(device, c, value)
    internal fun onReadFailure(device: BluetoothDevice, c: BluetoothGattCharacteristic, status: Int) = readFailure?.invoke(device, c, status)
    internal fun onWrite(device: BluetoothDevice, c: BluetoothGattCharacteristic) = writeSuccess?.invoke(device, c)
    internal fun onWriteFailure(device: BluetoothDevice, c: BluetoothGattCharacteristic, status: Int) = writeFailure?.invoke(device, c, status)
    internal fun onNotify(device: BluetoothDevice, c: BluetoothGattCharacteristic, value: ByteArray) = notify?.invoke(device, c, value)
}
