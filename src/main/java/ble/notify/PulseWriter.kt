/*
 * Writes a stored value to one GATT characteristic of a device, but only after a password step run
 * by a lazily built LevelReader on the command UUID. writeValue stores the bytes, releases any
 * earlier callbacks and LevelReader connection, and then connects the LevelReader. When that step
 * succeeds, this class attaches its GattCallbacks and either writes at once or asks
 * BleDeviceHelper to connect. The write job polls the client for the characteristic on the IO
 * dispatcher and sends the bytes as hex text. Outcomes reach the PasswordCallbacks listener as
 * WRITE_ACCESS_SUCCESS, WRITE_FAILURE or WRITE_ACCESS_FAILURE.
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
import ble.base.PasswordFailure
import ble.base.PasswordSuccess
import app.ble.session.BleUuids

class PulseWriter(
    val context: Context,
    val device: BluetoothDevice,
    private val characteristicUuidString: String,
    private val coroutineScope: CoroutineScope,
    private val writeType: Int,
) : BaseController() {

    /**
     * Set by writeValue before authentication starts and read only when the write job runs, so a
     * second writeValue in between replaces the bytes that are sent.
     */
    private var pendingValue: ByteArray? = null
    private var listener: PasswordCallbacks? = null
    private val bleClient = GattClient(context).apply { setDevice(device) }

    private var onReady: () -> Job = {
        coroutineScope.launch(Dispatchers.IO) {
            // Poll until the client exposes the characteristic
            while (findCharacteristic() == null) {
                // Polls every 500 ms with no limit; if the characteristic never appears, only
                // cancelling coroutineScope stops it.
                delay(500L)
            }
            val characteristic = findCharacteristic()
            if (characteristic != null) {
                SelbeViaLogger.instance.debug(
                    "Ble: writing  characteristicUuidString $characteristicUuidString with value ${
                        pendingValue?.let {
                            ByteUtils.toHex(
                                it
                            )
                        }
                    }"
                )
                // The client receives ByteUtils.toHex text rather than raw bytes; with no pending
                // value, an empty string is sent.
                bleClient.writeCharacteristic(characteristic, pendingValue?.let { ByteUtils.toHex(it) }.orEmpty())
            }
        }
    }

    private val callbacks by lazy {
        GattCallbacks().apply {
            setOnConnected {
            }
            // Reported for whichever characteristic the client confirms, with no UUID check and a
            // null value.
            setOnWriteSuccess { _, characteristic ->
                listener?.resultCallback?.invoke(
                    PasswordSuccess.WRITE_ACCESS_SUCCESS,
                    null,
                    characteristic.uuid.toString()
                )
            }
            // Only the command characteristic and this writer's own characteristic produce
            // WRITE_FAILURE; any other UUID returns early and skips reattaching.
            setOnCharacteristicWriteFailure { _, characteristic, _ ->
                if (characteristic.uuid.toString() == BleUuids.commandUuid) {
                    SelbeViaLogger.instance.debug("WriteOperation: Characteristic write failed for ${characteristic.uuid}")
                    listener?.errorCallback?.invoke(PasswordFailure.WRITE_FAILURE)
                } else if (characteristic.uuid.toString() == characteristicUuidString) {
                    SelbeViaLogger.instance.debug("WriteOperation: Characteristic write failed for ${characteristic.uuid}")
                    listener?.errorCallback?.invoke(PasswordFailure.WRITE_FAILURE)
                } else {
                    return@setOnCharacteristicWriteFailure
                }
                reattachCallbacks()
            }
        }
    }

    private fun attachCallbacks() {
        bleClient.addCallbacks(callbacks)
    }

    private fun findCharacteristic(): BluetoothGattCharacteristic? {
        return bleClient.characteristics.find { it.uuid.toString() == characteristicUuidString }
    }

    private fun reattachCallbacks() {
        attachCallbacks()
    }

    private fun detachCallbacks() {
        bleClient.removeCallbacks(callbacks)
    }

    // One LevelReader for this writer, built on the first password step; each connect() detaches
    // its callbacks before attaching them again.
    private val authenticatorLazy = lazy {
        // writeType goes only to the LevelReader; this class's own writeCharacteristic call takes
        // just the characteristic and the hex text.
        LevelReader(context, device, BleUuids.commandUuid, writeType, coroutineScope).apply {
            setListener(PasswordCallbacks().apply {
                // The result arguments are ignored; being granted access is itself the signal to
                // go on with the real write.
                resultCallback = { _, _, _ ->
                    SelbeViaLogger.instance.info("WriteOperation:: passwordWriteOperation: Write access granted")
                    writeOrConnect()
                }
                errorCallback = { reason ->
                    SelbeViaLogger.instance.info("WriteOperation:: passwordWriteOperation: Write access denied, reason - ${reason?.name}")
                    listener?.errorCallback?.invoke(PasswordFailure.WRITE_ACCESS_FAILURE)
                }
            })
        }
    }

    private val authenticator by authenticatorLazy

    private fun startPasswordAuth() {
        authenticator.connect()
    }

    private fun writeOrConnect() {
        // Callbacks are attached only once access is granted, because release removed them at the
        // start of writeValue.
        attachCallbacks()
        if (findCharacteristic() != null) {
            onReady.invoke()
        } else {
            // Unlike CounterOperation, this connect call runs directly on the calling thread
            // instead of in a launched coroutine.
            BleDeviceHelper.connect(device, context)
        }
    }

    override fun setListener(listener: PasswordCallbacks) {
        this.listener = listener
    }

    override fun release() {
        detachCallbacks()
        // The isInitialized check keeps release from building a LevelReader only to disconnect it
        // when no write has run yet.
        if (authenticatorLazy.isInitialized()) authenticator.disconnect()
    }

    fun writeValue(value: ByteArray) {
        pendingValue = value
        // Runs after the value is stored, so earlier callbacks and any LevelReader connection are
        // dropped before a new password step starts.
        release()
        startPasswordAuth()
    }
}
