// Shared helpers of the in-house library: dialing, app settings, dp/px and error logging.
package com.tortetec.wedroidlibbase

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.util.Log

open class CallUtils {
    companion object {
        private const val TAG = "CallUtils"

        /** Opens the dialer with the number filled in; a blank number does nothing. */
        @JvmStatic
        fun dial(context: Context?, number: String?) {
            if (context == null || number.isNullOrBlank()) return
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                logException(e)
            }
        }

        /** Opens this app's system settings page (or that of [packageName] when given). */
        @JvmStatic
        fun openAppSettings(activity: Activity, packageName: String?) {
            val pkg = if (packageName.isNullOrBlank()) activity.packageName else packageName
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null))
            )
        }

        /** dp to px with the system density. */
        @JvmStatic
        fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        /** px to dp with the system density (a pixel dimension turned into a dp radius). */
        @JvmStatic
        fun toRadius(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun logException(e: Throwable?) {
            Log.e(TAG, e?.message, e)
        }
    }
}
