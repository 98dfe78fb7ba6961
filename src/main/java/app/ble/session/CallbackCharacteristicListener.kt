package app.ble.session

import ble.base.PasswordCallbacks
import ble.base.PasswordFailure
import sensor.frame.FrameBuffer

/** The listener of a sensor session: the settings frames it reads, and its failures. */
class CallbackCharacteristicListener : PasswordCallbacks() {

    private var frameCallback: ((FrameBuffer) -> Unit)? = null

    val callback: ((FrameBuffer) -> Unit)?
        get() = frameCallback

    fun setCallback(block: (FrameBuffer) -> Unit) {
        frameCallback = block
    }

    @JvmName("setFailureCallback")
    fun setErrorCallback(block: (PasswordFailure?) -> Unit) {
        errorCallback = block
    }
}
