package app.logging

import android.util.Log

/** The fuel-sensor flow's log, on the device log under the given tag. */
object SelbeViaLogger {

    val instance: SelbeViaLogger get() = this

    private const val TAG = "SelbeVia"

    @JvmStatic
    @JvmOverloads
    fun debug(message: String, tag: String = TAG) {
        Log.d(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun info(message: String, tag: String = TAG) {
        Log.i(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(message: String, tag: String = TAG) {
        Log.e(tag, message)
    }
}
