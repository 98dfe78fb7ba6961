/*
 * Reads one GATT characteristic, chosen by its UUID string, from a single Bluetooth device and
 * passes the bytes to a PasswordCallbacks listener. restart removes and then re-registers the
 * GattCallbacks set on the client before calling readWhenReady. readWhenReady starts the read at
 * once when the client already lists the characteristic; otherwise it asks BleDeviceHelper to
 * connect, and the connected callback then starts the read. The read job polls the client's
 * characteristic list on the IO dispatcher, and both the read-result and read-failure callbacks
 * register the callbacks with the client again.
 */
package ble.notify

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import app.ble.util.BleDeviceHelper
import app.ble.util.ByteUtils
import gatt.GattCallbacks
import gatt.GattClient
import app.logging.SelbeViaLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ble.base.BaseController
import ble.base.PasswordCallbacks
import ble.base.PasswordSuccess

class CounterOperation(
    val context: Context,
    val device: BluetoothDevice,
    private val characteristicUuidString: String,
    private val coroutineScope: CoroutineScope,
) : BaseController() {

    /**
     * Set through setListener; while it is null, read results are only logged.
     */
    private var listener: PasswordCallbacks? = null
    private val bleClient = GattClient(context).apply { setDevice(device) }

    /**
     * Each invocation launches its own job; the returned Job is not stored, so callers that ignore
     * it cannot cancel the read later.
     */
    private var connectAction: () -> Job = {
        coroutineScope.launch(Dispatchers.IO) {
            // Poll until the client exposes the characteristic
            while (findCharacteristic() == null) {
                // Polls every 500 ms with no limit; the loop ends only when the characteristic
                // appears or coroutineScope is cancelled, since delay is cancellable.
                delay(500L)
            }
            // Looked up again because the loop does not keep its result, and the null check covers
            // the list changing between the two lookups.
            val characteristic = findCharacteristic()
            if (characteristic != null) {
                SelbeViaLogger.instance.debug("readCharacteristic characteristicUuidString $characteristicUuidString", "ReadBleOperation")
                bleClient.readCharacteristic(characteristic)
            }
        }
    }

    private val callbacks by lazy {
        GattCallbacks().apply {
            setOnCharacteristicRead { _: BluetoothDevice, characteristic: BluetoothGattCharacteristic, value: ByteArray ->
                val characteristicUuid = characteristic.uuid
                SelbeViaLogger.instance.debug(
                    "Read from $characteristicUuid: " + ByteUtils.toHex(
                        value
                    )
                )
                // The third argument is the UUID string, so the listener can tell which
                // characteristic the bytes came from.
                listener?.resultCallback?.invoke(PasswordSuccess.READ_SUCCESS, value, characteristic.uuid.toString())
                reattachCallbacks()
            }
            setOnConnected {
                SelbeViaLogger.instance.debug("Ble: form read operation Connected ${it.device}")
                connectAction.invoke()
            }
            setOnCharacteristicReadFailure { _: BluetoothDevice, characteristic: BluetoothGattCharacteristic, errorCode: Int ->
                SelbeViaLogger.instance.debug("Characteristic read failed for ${characteristic.uuid}, error: $errorCode")
                reattachCallbacks()
            }
        }
    }

    private fun attachCallbacks() {
        bleClient.addCallbacks(callbacks)
    }

    private fun findCharacteristic(): BluetoothGattCharacteristic? {
        // UUID.toString() yields lowercase hyphenated text, so characteristicUuidString must use
        // exactly that form or no characteristic ever matches.
        return bleClient.characteristics.find { it.uuid.toString() == characteristicUuidString }
    }

    private fun reattachCallbacks() {
        attachCallbacks()
    }

    private fun detachCallbacks() {
        bleClient.removeCallbacks(callbacks)
    }

    override fun setListener(listener: PasswordCallbacks) {
        this.listener = listener
    }

    /**
     * The callbacks are detached and attached before readWhenReady, so they are in place when a
     * read or connect is triggered.
     */
    override fun restart() {
        detachCallbacks()
        attachCallbacks()
        readWhenReady()
    }

    fun readWhenReady() {
        if (findCharacteristic() != null) {
            connectAction.invoke()
        } else {
            // The read does not start here; it waits for the connected callback, which invokes
            // connectAction.
            coroutineScope.launch {
                BleDeviceHelper.connect(device, context)
            }
        }
    }
}
