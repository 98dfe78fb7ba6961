/*
 * Connects to a BLE device, writes a level request built by LevelPacketCodec to the characteristic
 * whose UUID string matches, reads that characteristic back and checks whether the reply verifies.
 * connect() clears the once-per-call flags and attaches a single GattCallbacks set. Once
 * connection setup completes, or at once if the characteristic is already discovered,
 * connectAction waits for the characteristic and then writes and reads it. The read handler
 * verifies the reply and tells the listener whether it passed, and each failure handler reports a
 * PasswordFailure and attaches the callbacks again. Results reach only a listener given through
 * setListener; with none set they are dropped, though passwordMatched is still updated.
 */
package ble.notify

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import app.ble.session.LevelPacketCodec
import app.logging.SelbeViaLogger
import ble.base.BaseController
import ble.base.PasswordCallbacks
import ble.base.PasswordFailure
import ble.base.PasswordSuccess
import app.ble.util.BleDeviceHelper
import app.ble.util.ByteUtils
import gatt.GattCallbacks
import gatt.GattClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * The UUID is compared as text with BluetoothGattCharacteristic.uuid.toString(), so
 * characteristicUuidString must use that same lowercase, hyphenated form to match.
 */
class LevelReader(val context: Context, val device: BluetoothDevice, private val characteristicUuidString: String, private val passwordLength: Int, private val coroutineScope: CoroutineScope) : BaseController() {

    // Each flag makes sure the matching GATT event is handled only once per connect() call
    private var connectionHandled: Boolean = false
    private var connectionFailureHandled: Boolean = false
    private var readHandled: Boolean = false
    private var writeFailureHandled: Boolean = false
    private var readFailureHandled: Boolean = false
    /**
     * connect() does not reset this, so hasPasswordMatch keeps returning the last verified reply
     * until a new read arrives.
     */
    private var passwordMatched: Boolean = false

    private val passwordGenerator by lazy { LevelPacketCodec(length = passwordLength) }

    /**
     * The GATT connection starts as soon as the object is built, before any callbacks are attached
     * by connect().
     */
    private val gattClient = GattClient(context).apply {
        connect(device)
    }

    private var listener: PasswordCallbacks? = null

    /**
     * This is stored as a lambda so both the setup-complete handler and connect() can start the
     * same write-then-read job on the IO dispatcher.
     */
    private var connectAction: () -> Job = {
        coroutineScope.launch(Dispatchers.IO) {
            // Wait until the characteristic shows up among the discovered ones
            while (findCharacteristic() == null) {
                // The characteristic list is checked again every 500 ms.
                delay(500)
            }
            findCharacteristic()?.let {
                SelbeViaLogger.debug("ble:: characteristicsOperation: Characteristic UUID $characteristicUuidString")

                val passwordToBeWrite = passwordGenerator.buildLevelRequest()
                SelbeViaLogger.debug("ble:: passwordToBeWrite: Password ${ByteUtils.toHex(passwordToBeWrite)}")
                gattClient.writeCharacteristic(it, ByteUtils.toHex(passwordToBeWrite))
                // The read is issued right after the write, so the reply handled in the read
                // callback is the device's answer to this request.
                gattClient.readCharacteristic(it)
            }
        }
    }

    private fun findCharacteristic(): BluetoothGattCharacteristic? = gattClient.characteristics.find { characteristic -> characteristic.uuid.toString() == characteristicUuidString }

    private val gattCallbacks: GattCallbacks by lazy {
        GattCallbacks().apply {
            setOnCharacteristicRead { _, characteristic, value ->
                if (!readHandled) {
                    // The flag is set before the UUID check, so if a read of some other
                    // characteristic arrives first, it uses up the single read handled for this
                    // connect() call.
                    readHandled = true
                    SelbeViaLogger.debug("ble:: onCharacteristicRead : Read from ${characteristic.uuid}: ${ByteUtils.toHex(value)}")

                    if (characteristic.uuid.toString() == characteristicUuidString) {
                        // A false result still reaches the listener, as WRITE_ACCESS_FAILURE.
                        passwordMatched = LevelPacketCodec.verifyLevelPacket(value)
                        if (passwordMatched) {
                            listener?.resultCallback?.let { it(PasswordSuccess.WRITE_ACCESS_SUCCESS, value, characteristic.uuid.toString()) }
                        } else {
                            listener?.errorCallback?.let { it(PasswordFailure.WRITE_ACCESS_FAILURE) }
                        }
                    }
                }
            }

            setOnCharacteristicReadFailure { device, characteristic, error ->
                if (!readFailureHandled) {
                    readFailureHandled = true
                    SelbeViaLogger.debug("ble:: onCharacteristicReadFailure : Failed to read for ${characteristic.uuid} on device ${device.address}, error: $error")
                    listener?.errorCallback?.let { it(PasswordFailure.READ_FAILURE) }
                    // Calls attachCallbacks again rather than clearing the flags, so this failure
                    // is still not reported a second time until the next connect().
                    resetCallbacks()
                }
            }

            setOnCharacteristicWriteFailure { device, characteristic, error ->
                if (!writeFailureHandled) {
                    writeFailureHandled = true
                    SelbeViaLogger.debug("ble:: onCharacteristicWriteFailure : Failed to write for ${characteristic.uuid} on device ${device.address}, error: $error")
                    listener?.errorCallback?.let { it(PasswordFailure.WRITE_FAILURE) }
                    resetCallbacks()
                }
            }

            setOnConnectionSetupComplete { gatt ->
                if (!connectionHandled) {
                    SelbeViaLogger.debug("ble:: onConnectionSetupComplete : Connected to ${gatt.device}")
                    connectionHandled = true
                    // This runs only when the characteristic was not already known when connect()
                    // ran; otherwise connect() has already started connectAction itself.
                    connectAction()
                }
            }

            setOnConnectionSetupFailed { gatt, error ->
                if (!connectionFailureHandled) {
                    connectionFailureHandled = true
                    SelbeViaLogger.debug("ble:: onConnectionSetupFailed : Failed to connect to ${gatt.device.address}, error: $error")
                    listener?.errorCallback?.let { it(PasswordFailure.CONNECTION_SETUP_FAILED) }
                    resetCallbacks()
                }
            }
        }
    }

    private fun attachCallbacks() {
        gattClient.addCallbacks(gattCallbacks)
    }

    private fun detachCallbacks() {
        gattClient.removeCallbacks(gattCallbacks)
    }

    private fun resetCallbacks() = attachCallbacks()
    fun hasPasswordMatch() = passwordMatched

    /**
     * Only detaches the callbacks; the GATT connection opened at construction stays as it is.
     */
    override fun disconnect() = detachCallbacks()

    override fun setListener(listener: PasswordCallbacks) {
        this.listener = listener
    }

    fun connect() {
        // Detaching first keeps a second connect() from leaving the same callbacks attached twice.
        disconnect()
        connectionHandled = false
        connectionFailureHandled = false
        readHandled = false
        writeFailureHandled = false
        readFailureHandled = false
        attachCallbacks()

        // With the characteristic already discovered, the write and read go ahead at once;
        // otherwise the device is connected through BleDeviceHelper, and the setup-complete
        // callback later starts connectAction.
        if (findCharacteristic() != null) connectAction()
        else coroutineScope.launch {
            BleDeviceHelper.connect(device, context)
        }
    }
}
