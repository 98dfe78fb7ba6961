/*
 * Runs a pulse calibration exchange with one BLE device. Once the command characteristic is
 * unlocked, a counter read on the data characteristic captures a frame, and status notifications
 * supply pulse counts. Counts pile up until the last stableWindow values lie within tolerance. The
 * stable count is then written into the frame and sent back. A successful write switches
 * currentLevel to active, so later counter reads go straight to the listener's callback instead of
 * replacing the stored frame. Each lazy helper copies the listener's errorCallback when it is
 * first built, so setListener must run before start.
 */
package app.ble.session

import android.bluetooth.BluetoothDevice
import android.content.Context
import app.logging.SelbeViaLogger
import ble.base.BaseController
import ble.base.PasswordCallbacks
import ble.notify.CharacteristicReader
import ble.notify.CounterOperation
import ble.notify.LevelReader
import ble.notify.NotifyCallbackListener
import ble.notify.PulseWriter
import kotlinx.coroutines.CoroutineScope
import app.ble.util.ByteUtils
import sensor.frame.FrameBuffer
import java.util.ArrayList

class PulseDeviceSession(
    val context: Context,
    val device: BluetoothDevice,
    private val coroutineScope: CoroutineScope,
    private val singleMode: Boolean,
    private val pulseInterval: Int,
    private val stableWindow: Int,
    private val tolerance: Int
) : BaseController() {

    /**
     * Null when setListener receives any other PasswordCallbacks type, which turns off both result
     * and error forwarding.
     */
    private var callbackListener: CallbackCharacteristicListener? = null
    /**
     * Filled only by counter reads while currentLevel is idle. If no such read arrived, it stays
     * null and handlePacket writes nothing.
     */
    private var frameBuffer: FrameBuffer? = null

    private val levelReader: LevelReader by lazy {
        LevelReader(
            context, device, BleUuids.commandUuid, pulseInterval, coroutineScope
        ).also { it ->
            val c = PasswordCallbacks().apply {
                // Counter and status reads begin only after the password check succeeds.
                resultCallback = { _, _, _ -> resetWriters() }
                errorCallback = callbackListener?.errorCallback
            }
            it.setListener(c)
        }
    }

    private val idleLevel = 1
    private val activeLevel = 2
    private var currentLevel = idleLevel

    private val counterWriter: CounterOperation by lazy {
        CounterOperation(
            context, device, BleUuids.dataUuid, coroutineScope
        ).also { it ->
            val c = PasswordCallbacks().apply {
                resultCallback = { _, value, uuid ->
                    if (uuid == BleUuids.dataUuid && value != null) {
                        // Idle reads keep the frame that will be patched with the pulse, while
                        // active reads go to the listener.
                        when (currentLevel) {
                            idleLevel ->
                                frameBuffer = FrameBuffer.fromBytes(value)

                            activeLevel -> {
                                callbackListener?.callback?.invoke(FrameBuffer.fromBytes(value))
                            }
                        }
                    }
                }
                errorCallback = callbackListener?.errorCallback
            }
            it.setListener(c)
        }

    }

    private val pulseWriter: PulseWriter by lazy {
        PulseWriter(
            context, device, BleUuids.dataUuid, coroutineScope, pulseInterval
        ).apply {
            setListener(PasswordCallbacks().apply {
                // After the pulse frame is written, status notifications stop and the counter is
                // read again in active mode, whose frames reach the listener.
                resultCallback = { _, _, _ ->
                    SelbeViaLogger.debug("Robin: Isnide write operation success after counter top ")
                    currentLevel = activeLevel
                    counterWriter.restart()
                    timeoutWriter.stop()
                    setCollectingState(false)
                }
                errorCallback = {
                    callbackListener?.errorCallback?.invoke(it)
                    timeoutWriter.stop()
                }
            })
        }
    }

    /**
     * Gate for handlePacket. It is cleared once a stable count is used or written, and only start
     * sets it again.
     */
    private var collecting = true

    val pulseList by lazy {
        ArrayList<Int>()
    }
    private val timeoutWriter: CharacteristicReader by lazy {
        CharacteristicReader(
            context, device, BleUuids.statusUuid, coroutineScope, 200
        ).apply {
            attachListener(NotifyCallbackListener().apply {
                onNotify = {
                    handlePacket(it)

                }
                errorCallback = callbackListener?.errorCallback
            })
        }
    }

    override fun setListener(listener: PasswordCallbacks) {
        callbackListener = listener as? CallbackCharacteristicListener
    }

    override fun start() {
        currentLevel = idleLevel
        pulseList.clear()
        setCollectingState(true)
        // Skips reconnecting when the command characteristic is already unlocked. Otherwise
        // levelReader's result callback calls resetWriters.
        if (levelReader.hasPasswordMatch()) resetWriters() else levelReader.connect()
    }

    // Stable once the recent pulse counts spread no more than the tolerance.
    fun isStable(): Boolean {
        if (pulseList.size < stableWindow) return false
        val subset = pulseList.takeLast(stableWindow)
        val max = subset.maxOrNull()
        val min = subset.minOrNull()
        // Once the list holds more than stableWindow + 2 counts, it is cut to the last
        // stableWindow. For example, with a window of 3, six entries lose the first three, while
        // five entries are left alone.
        if (pulseList.size > stableWindow + 2) {
            pulseList.subList(0, pulseList.size - stableWindow).clear()
        }
        SelbeViaLogger.debug("isStablePulseCount  max min : $min $max")
        // Example: window 3, tolerance 2 and counts 10, 12, 11 give a spread of 2, so the session
        // is stable.
        return max != null && min != null && (max - min) <= tolerance
    }

    private fun handlePacket(value: ByteArray) {
        val response = Packet.fromBytes(value)
        if (collecting) {
            SelbeViaLogger.debug("Robin:  for the  New level packet: ${ByteUtils.toHex(response.rawData())}")
            // Each notification adds one count, and isStable may trim the list as a side effect.
            pulseList.add(response.pulseCount())
            if (isStable()) {
                if (singleMode) {
                    frameBuffer?.setSinglePulse(response.pulseCount())
                } else {

                    frameBuffer?.setPulse(response.pulseCount())
                }
                // Collection stops before the write, so later notifications are ignored even when
                // frameBuffer is null and nothing is sent.
                setCollectingState(false)
                val finalBuffer = frameBuffer?.toBytes()
                if (finalBuffer != null) {
                    pulseWriter.writeValue(finalBuffer)
                }

            }
        }
    }

    private fun setCollectingState(p: Boolean) {
        collecting = p
    }

    private fun resetWriters() {
        counterWriter.restart()
        timeoutWriter.start()
    }
}
