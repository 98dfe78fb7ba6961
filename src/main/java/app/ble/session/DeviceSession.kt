package app.ble.session

import android.bluetooth.BluetoothDevice
import android.content.Context
import ble.base.BaseController
import ble.base.PasswordCallbacks
import ble.base.PasswordFailure
import ble.notify.CounterOperation
import gatt.GattCallbacks
import gatt.GattClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sensor.frame.FrameBuffer

/**
 * Samples the sensor's settings frame: connects, reads the frame every SAMPLE_INTERVAL_MS and
 * hands each one to the listener until stopSampling. A failed connection or read goes to the
 * listener's error callback.
 */
class DeviceSession(
    val context: Context,
    val device: BluetoothDevice,
    private val coroutineScope: CoroutineScope
) : BaseController() {

    private var callbackListener: CallbackCharacteristicListener? = null

    @Volatile
    private var sampling = false

    private val frameReader: CounterOperation by lazy {
        CounterOperation(context, device, BleUuids.dataUuid, coroutineScope).also {
            it.setListener(PasswordCallbacks().apply {
                resultCallback = { _, value, uuid ->
                    if (sampling && uuid == BleUuids.dataUuid && value != null) {
                        callbackListener?.callback?.invoke(FrameBuffer.fromBytes(value))
                        readNext()
                    }
                }
            })
        }
    }

    private val client = GattClient(context).apply { setDevice(device) }

    private val failures = GattCallbacks().apply {
        setOnConnectionSetupFailed { _, _ ->
            if (sampling) callbackListener?.errorCallback?.invoke(PasswordFailure.CONNECTION_SETUP_FAILED)
        }
        setOnCharacteristicReadFailure { _, characteristic, _ ->
            if (sampling && characteristic.uuid.toString() == BleUuids.dataUuid) {
                callbackListener?.errorCallback?.invoke(PasswordFailure.READ_FAILURE)
            }
        }
    }

    override fun setListener(listener: PasswordCallbacks) {
        callbackListener = listener as? CallbackCharacteristicListener
    }

    fun connect() {
        sampling = true
        client.addCallbacks(failures)
        frameReader.restart()
    }

    fun stopSampling() {
        sampling = false
        client.removeCallbacks(failures)
    }

    private fun readNext() {
        coroutineScope.launch {
            delay(SAMPLE_INTERVAL_MS)
            if (sampling) frameReader.restart()
        }
    }

    companion object {
        private const val SAMPLE_INTERVAL_MS = 500L
    }
}
