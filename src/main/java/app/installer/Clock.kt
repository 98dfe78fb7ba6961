/*
 * Returns the current Unix time in whole seconds, and starts a phone dial for a number, showing a
 * toast instead when the number is null.
 */
package app.installer

import android.content.Context
import com.tortetec.wedroidlibbase.CallUtils
import com.dorlevex.R
import ui.feedback.ToastUtil

object Clock {
    /**
     * Integer division truncates the milliseconds, so 1999 ms gives 1.
     */
    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    fun dialNumber(context: Context, callRecipient: String?) {
        if (callRecipient == null) {
            ToastUtil.showLong(context, context.getString(R.string.phone_number_not_found))
            return
        }

        try {
            CallUtils.dial(context, callRecipient)
        } catch (e: Exception) {
            AppUtils.reportException(e)
        }
    }
}
