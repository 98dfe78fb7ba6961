/*
 * Groups helpers for notification settings, full-screen intent access, dp-to-pixel conversion,
 * crash reporting and drawable styling in a companion object. Full-screen intent calls are guarded
 * to Android 14 (UPSIDE_DOWN_CAKE) and later, and channel checks to Android 8 (O) and later.
 * applyBackground relies on dpToPx, and areNotificationsBlocked sends its failures to
 * reportException, which records them with Firebase Crashlytics.
 */
package app.installer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tortetec.wedroidlibbase.CallUtils

class NotificationUtils : CallUtils() {
    companion object {
        fun Context.openFullScreenIntentSettings() {
            // On older versions nothing is opened and the caller gets no signal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startActivity(
                    Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
                        // The package URI points the settings screen at this app.
                        data = Uri.fromParts("package", packageName, null)
                    }
                )
            }
        }

        @JvmStatic
        fun getApiKey(): String = StringBuilder()
            .append("YOUR_API_KEY_PART_1")
            .append("YOUR_API_KEY_PART_2")
            .append("YOUR_API_KEY_PART_3")
            .toString()

        @JvmStatic
        fun canUseFullScreenIntent(context: Context): Boolean {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Below Android 14 there is no such check, so full-screen intents are treated as
            // allowed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                notificationManager.canUseFullScreenIntent()
            } else {
                true
            }
        }

        @JvmStatic
        fun areNotificationsBlocked(context: Context): Boolean = try {
            // Blocked as soon as notifications are off for the whole app; otherwise individual
            // channels decide.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                true
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE)
                val notificationManager = if (systemService is NotificationManager) systemService else null
                val notificationChannels = notificationManager?.notificationChannels
                // No manager or no channels counts as not blocked.
                if (notificationChannels.isNullOrEmpty() || notificationChannels == null) {
                    false
                } else {
                    // One channel with IMPORTANCE_NONE is enough, e.g. three channels with one
                    // disabled returns true.
                    notificationChannels.any { it?.importance == NotificationManager.IMPORTANCE_NONE }
                }
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception is recorded and treated as not blocked.
            reportException(e)
            false
        }

        /**
         * The pixel value is truncated, not rounded, e.g. 1 dp at density 2.625 gives 2.
         */
        fun dpToPx(context: Context, dp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

        @JvmStatic
        fun dpToPxOrDefault(context: Context?, dp: Int): Int =
            if (context != null) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
            } else {
                // Without a context the result is a fixed 50, whatever dp is.
                50
            }

        @JvmStatic
        fun reportException(e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        @JvmStatic
        fun applyBackground(
            context: Context,
            background: GradientDrawable,
            mainColor: Int,
            borderColor: Int,
            cornerRadius: Int,
            strokeWidth: Int
        ) {
            // mainColor and borderColor are color resource IDs, and the given drawable is changed
            // in place.
            background.setColor(ContextCompat.getColor(context, mainColor))
            background.setStroke(
                dpToPx(context, strokeWidth),
                ContextCompat.getColor(context, borderColor)
            )

            background.cornerRadius = dpToPx(context, cornerRadius).toFloat()
        }
    }
}
