/*
 * Creates notification channels on Android O and later, choosing between an order channel and a
 * general one by channel id. ensureChannel is the entry point. Each private creator builds a
 * high-importance channel with a badge, lights, vibration and, from Q, bubbles. registerChannel
 * then hands it to the NotificationManager. Below O no channel is created.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.resources.AppUtils

object NotificationChannelHelper {

    private fun createOrderChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(AppUtils.ordersTopic, "Order Status", importance)
            channel.description = "Track your orders status."
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.enableVibration(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true)
            }
            registerChannel(context, channel)
        }
    }

    private fun createOtherChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(NotificationConstants.channelWeGps004New, "Other", importance)
            channel.description = "Other"
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.enableVibration(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true)
            }
            registerChannel(context, channel)
        }
    }

    private fun registerChannel(context: Context, channel: NotificationChannel) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail; Android only updates some
            // of its settings, such as name and description.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun ensureChannel(channelId: String?, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null channelId also fails this match and gets the general channel.
            if (channelId == AppUtils.ordersTopic) {
                createOrderChannel(context)
            } else {
                createOtherChannel(context)
            }
        }
    }
}
