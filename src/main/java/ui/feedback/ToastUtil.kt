/*
 * Shows Android toasts through three public entry points that all funnel into showToast, which
 * does nothing when the context is null or the message is null or empty. showShort and
 * showWithGravity use the short duration, showLong the long one.
 */
package ui.feedback

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {
    @JvmField val instance: ToastUtil = this // alias: callers in 19 files use ToastUtil.instance
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

    fun showShort(context: Context?, message: String?) {
        showToast(context, message, Toast.LENGTH_SHORT)
    }

    fun showLong(context: Context?, message: String?) {
        showToast(context, message, Toast.LENGTH_LONG)
    }

    fun showWithGravity(context: Context?, message: String?, gravity: Int?) {
        showToast(context, message, Toast.LENGTH_SHORT, gravity)
    }

    private fun showToast(context: Context?, message: String?, duration: Int, gravity: Int? = null) {
        if (context == null || message.isNullOrEmpty()) return
        val toast = Toast.makeText(context, message, duration)
        // A null gravity keeps the platform's default toast position; otherwise it is applied with
        // zero x and y offsets.
        gravity?.let { toast.setGravity(it, 0, 0) }
        toast.show()
    }
}
