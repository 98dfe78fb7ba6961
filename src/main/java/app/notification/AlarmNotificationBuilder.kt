/*
 * Builds and shows an order notification whose tap opens the home screen, and may play an alarm
 * sound. It overrides the inherited contentIntent and uses the inherited buildNotification in
 * showNotification. That method marks the notification auto-cancel and plays the alarm when the
 * permission check for the message's channel passes. It then cancels the notification with the
 * same id and the message's deep link as tag, and posts the new one.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.notify.OrderNotification
import app.resources.AppUtils
import com.dorlevex.R
import com.dorlevex.feature.home.ui.activity.ActivityHome
import media.ManagedMediaPlayer
import permission.PermissionUtils
import push.notification.MessageInfo

class AlarmNotificationBuilder(private val context: Context,
    private val notificationInfo: MessageInfo
) : OrderNotification() {
    override val contentIntent: PendingIntent get() {
        val defaultIntent = Intent(context, ActivityHome::class.java)
        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // A time-stamped action keeps each pending intent distinct.
        defaultIntent.action = "actionType" + System.currentTimeMillis()

        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntent(defaultIntent)
        // Request code 0 with FLAG_UPDATE_CURRENT would update a matching PendingIntent in place.
        // FLAG_IMMUTABLE keeps senders from filling in or changing the wrapped intent.
        return taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    @SuppressLint("MissingPermission")
    fun showNotification() {
        val notificationBuilder = buildNotification(context, notificationInfo)
        // The same id serves for both the cancel and the notify below.
        val notificationId = AppUtils.parseIdOrGenerate(notificationInfo.content)
        val notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // The sound depends only on this permission check; the notification is posted either way.
        if (PermissionUtils.instance.hasPermission(context, notificationInfo.channelId)) ManagedMediaPlayer.getInstance()
            .playUnlessBlocked(context, R.raw.alarm)
        val notificationManager = NotificationManagerCompat.from(context)
        // The cancel uses the deep link as tag, while notify below posts without a tag.
        notificationManager.cancel(notificationInfo.deepLink, notificationId)
        notificationManager.notify(notificationId, notification)
    }
}
