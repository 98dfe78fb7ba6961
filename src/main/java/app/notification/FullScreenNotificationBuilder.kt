/*
 * Builds the full-screen order notification. Both overridden properties separately parse the
 * message body into an ActionResponse and map its actionData into OrderNotificationData.
 * customContentView turns that data and the action type into RemoteViews through
 * RemoteViewFactory. fullScreenIntent wraps an intent to FullScreenOrderNotificationActivity that
 * carries the order data. showNotification builds through the inherited buildNotification, plays a
 * 30-second alarm sound when the channel's permission check passes, and posts under one fixed
 * order notification id.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.notify.CallNotification
import app.notify.NotificationConstants
import app.resources.AppUtils
import com.tortetec.wenotification.action.ActionResponse
import com.dorlevex.R
import com.dorlevex.notification.OrderNotificationData
import com.dorlevex.orderNotificationFullScreen.FullScreenOrderNotificationActivity
import media.ManagedMediaPlayer
import permission.PermissionUtils
import push.notification.MessageInfo
import app.notification3.RemoteViewFactory

class FullScreenNotificationBuilder(private val context: Context,
    private val notificationInfo: MessageInfo
) : CallNotification() {
    override val customContentView: RemoteViews?
        get() {
            var actionResponse: ActionResponse? = null
            var orderNotificationData: OrderNotificationData? = null
            val body = notificationInfo.body
            if (body != null) actionResponse = with(AppUtils) { body.fromJson(
                ActionResponse::class.java
            ) }
            // The body must parse to an ActionResponse that has actionData and an actionType;
            // otherwise orderNotificationData or actionType stays null and the !! assertions below
            // throw NullPointerException.
            if (actionResponse != null && actionResponse.actionData != null) orderNotificationData =
                with(AppUtils) { actionResponse.actionData!!.fromMap(OrderNotificationData::class.java) }

            val factory = RemoteViewFactory(context)
            return factory.buildRemoteViews(
                context,
                (orderNotificationData)!!,
                null,
                actionResponse!!.actionType!!
            )
        }

    override val fullScreenIntent: PendingIntent get() {
        var actionResponse: ActionResponse? = null
        var orderNotificationData: OrderNotificationData? = null
        val body = notificationInfo.body
        if (body != null) actionResponse = with(AppUtils) { body.fromJson(
            ActionResponse::class.java
        ) }
        if (actionResponse != null && actionResponse.actionData != null) orderNotificationData =
            with(AppUtils) { actionResponse.actionData!!.fromMap(OrderNotificationData::class.java) }

        var fullScreenIntent: Intent? = null
        if (orderNotificationData != null) fullScreenIntent =
            FullScreenOrderNotificationActivity.IntentBuilder()
                .withOrderData((orderNotificationData))
                .createIntent(context)

        // Prefixing the channel id to a timestamp gives each full-screen intent a distinct action.
        // With request code 0 and FLAG_UPDATE_CURRENT, this keeps a new order from reusing the
        // previous PendingIntent.
        if (fullScreenIntent != null) fullScreenIntent.action =
            NotificationConstants.orderChannelId + System.currentTimeMillis()
        return PendingIntent.getActivity(
            context,
            0,
            fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun showNotification() {
        val notificationBuilder = buildNotification(context, notificationInfo)
        // The as? cast yields null rather than throwing; then nothing is posted, though the sound
        // below may already have started.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val notification = notificationBuilder.build()
        if (PermissionUtils.instance.hasPermission(context, notificationInfo.channelId)) ManagedMediaPlayer.getInstance()
            .playUnlessBlocked(context, R.raw.alarm_30sec)
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        if (null != manager) {
            val constants = NotificationConstants
            // Replace any order notification that is still showing.
            manager.cancel(constants.orderNotificationId)
            manager.notify(constants.orderNotificationId, notification)
        }
    }
}
