/*
 * Reports whether the app may post notifications, whether a single channel is switched on, and
 * whether battery optimizations are ignored for the app's package.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat

object NotificationPermissions {

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isChannelEnabled(context: Context, channelId: String): Boolean {
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            return false
        }

        // Channels exist only from O, so below it the app-wide switch decides alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val channel = notificationManager?.getNotificationChannel(channelId)
        // A missing manager or an unknown channel id leaves channel null, and null differs from
        // IMPORTANCE_NONE, so the result is then true.
        return channel?.importance != NotificationManager.IMPORTANCE_NONE
    }

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager =
            context.applicationContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // A missing PowerManager counts as not ignoring optimizations.
        return powerManager?.isIgnoringBatteryOptimizations(context.applicationContext.packageName)
            ?: false
    }
}
