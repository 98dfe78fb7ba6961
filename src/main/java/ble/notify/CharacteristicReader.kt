/*
 * Subscribes to one GATT characteristic of a Bluetooth device and forwards its data to an attached
 * listener. start registers shared callbacks, then enables notification at once if the
 * characteristic is known, or asks for a connection. On connection, a coroutine polls until the
 * characteristic is discovered and then enables notification. stop removes the callbacks and drops
 * the listener.
 */
package ble.notify

import android.bluetooth.BluetoothDevice
import android.content.Context
import ble.base.BaseController
import ble.base.PasswordCallbacks
import ble.base.PasswordSuccess
import app.logging.SelbeViaLogger
import app.ble.util.BleDeviceHelper
import app.ble.util.ByteUtils
import gatt.GattCallbacks
import gatt.GattClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CharacteristicReader(
    private val context: Context,
    private val device: BluetoothDevice,
    private val characteristicUuid: String,
    private val coroutineScope: CoroutineScope,
    private val delayMillis: Long = 0
) : BaseController() {

    /**
     * Stays null unless attachListener gets a NotifyCallbackListener; with any other
     * PasswordCallbacks, notifications and reads are dropped.
     */
    private var listener: NotifyCallbackListener? = null

    private val gattConnection = GattClient(context).apply {
        setDevice(device)
    }

    /**
     * The loop has no timeout and ends only when discovery yields the UUID or the scope is
     * cancelled.
     */
    private var onConnected: () -> Job = {
        coroutineScope.launch(Dispatchers.IO) {
            // Poll until the characteristic has been discovered on the device.
            while (findCharacteristic() == null) delay(500)
            // Looked up again because the loop condition discards its result.
            val characteristic = findCharacteristic()
            if (characteristic != null) {
                SelbeViaLogger.instance.debug("Ble: notify characteristicUuidString " + characteristicUuid)
                gattConnection.enableNotification(characteristic)
            }
        }
    }

    private fun unregisterNotify() {
        SelbeViaLogger.instance.debug("Ble: deRegisterConnectionEventListener of notify ")
        listener = null
        gattConnection.removeCallbacks(notifyRequest)
    }

    private var ready = true

    /**
     * Built once, so addCallbacks and removeCallbacks act on the same object.
     */
    private val notifyRequest: GattCallbacks by lazy {
        GattCallbacks().apply {
            setOnCharacteristicRead { _, characteristic, data ->
                val id = characteristic.uuid
                SelbeViaLogger.instance.debug("Read from $id: ${ByteUtils.toHex(data)}")
                // Forwards reads for any characteristic, tagged with that characteristic's UUID
                // string.
                listener?.resultCallback?.invoke(PasswordSuccess.READ_SUCCESS, data, characteristic.uuid.toString())
            }
            setOnConnected {
                SelbeViaLogger.instance.debug("Ble: form read operation Connected ${it.device}")
                onConnected()
            }
            setOnCharacteristicReadFailure { _, characteristic, status ->
                SelbeViaLogger.instance.debug("Characteristic read failed for ${characteristic.uuid}, error: $status")
            }
            setNotifyListener { _, characteristic, data ->
                coroutineScope.launch {
                    // The UUID string must equal characteristicUuid exactly, so case matters.
                    if (ready && listener != null && characteristic.uuid.toString() == characteristicUuid) {
                        SelbeViaLogger.instance.debug("Ble: notified characteristicUuidString  $characteristicUuid ${ByteUtils.toHex(data)}")
                        listener?.onNotify?.invoke(data)
                    }
                    // Runs after every notification, matching or not; with delayMillis 0 it
                    // returns at once.
                    delay(delayMillis)
                    ready = true

                }
            }
        }
    }

    private fun findCharacteristic() = gattConnection.characteristics.let { chars ->
        chars.firstOrNull { it.uuid.toString() == characteristicUuid }
    }

    private fun registerNotify() = gattConnection.addCallbacks(notifyRequest)
    fun stop() = unregisterNotify()
    override fun attachListener(listener: PasswordCallbacks) {
        this.listener = listener as? NotifyCallbackListener
    }

    /**
     * Callbacks go in first so a connection made by connect reaches onConnected.
     */
    override fun start() {
        registerNotify()
        if (findCharacteristic() != null) {
            onConnected()
        } else {
            BleDeviceHelper.connect(device, context)
        }
    }
}
