/*
 * Receives push tokens and messages through BaseMessagingService hooks, routes each message to a
 * notification builder, and reports delivery back to a server. handleMessage drops messages on one
 * channel and makes sure the message's channel exists. It then shows a full-screen notification
 * when the title equals orderReceivedAction, and an alarm notification otherwise.
 * onNotificationDisplayed builds a DELIVERED status map with device and permission details and
 * posts it from an IO coroutine. Token values live in PrefsManager, and the newNotiToken stored by
 * handleNewToken is the one the status report sends.
 */
package com.dorlevex.notification

import app.notification.AlarmNotificationBuilder
import app.notification.FullScreenNotificationBuilder
import android.os.Build
import android.text.TextUtils
import com.tortetec.wedroidlibbase.CallUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.NotificationStatusApi
import app.notify.BaseMessagingService
import app.notify.NotificationChannelHelper
import app.notify.NotificationConstants
import app.notify.NotificationPermissions
import push.notification.MessageInfo
import kotlinx.coroutines.Dispatchers
import app.installer.PrefsManager

class WeHulkAppNotificationService : BaseMessagingService() {

    /**
     * Marks the token as updated and stores it as newNotiToken, using a fresh PrefsManager for
     * each call.
     */
    override fun handleNewToken(token: String) {
        PrefsManager(this).setTokenUpdated(true)
        PrefsManager(this).setNewNotiToken(token)
    }

    /**
     * Stores the token as fcmToken after the base handling. This is a separate value from the
     * newNotiToken written by handleNewToken.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PrefsManager(this).fcmToken = token
    }


    override fun handleMessage(info: MessageInfo) {
        val messageChanelId = info.channelId
        val channelIds = NotificationConstants
        // Messages on this channel are not shown here
        if (messageChanelId.equals(channelIds.channelWeGps004)) {
            return
        }
        // Runs before either builder, so the channel named by info.channelId is set up before
        // anything is posted to it.
        NotificationChannelHelper.ensureChannel(
            info.channelId,
            this
        )

        // Routing keys on the title, not the channel. A matching title takes the full-screen path
        // and returns early; every other message falls through to AlarmNotificationBuilder.
        if (info.title == channelIds.orderReceivedAction) {
            val fullScreenNotificationBuilder = FullScreenNotificationBuilder(this, info)
            fullScreenNotificationBuilder.showNotification()
            return
        }
        AlarmNotificationBuilder(this, info).showNotification()
    }

    override fun onNotificationDisplayed(notificationId: String, chanelId: String) {
        // An empty id skips the whole report, so no request is built or sent.
        if (TextUtils.isEmpty(notificationId)) return
        // The values mix strings and Booleans, which is why the map is typed Any. event_time is
        // epoch milliseconds as a string.
        val map = HashMap<String, Any>().apply {
            put("entity_id", notificationId)
            put("event_time", System.currentTimeMillis().toString())
            put("status", "DELIVERED")
            put("token", PrefsManager(this@WeHulkAppNotificationService).newNotiToken)
            put("appVersion", "8.7.1")
            put("osVersion", Build.VERSION.SDK_INT.toString())
            put("model", Build.MODEL)
            put("manufacture", Build.MANUFACTURER)
            put(
                "lastActive",
                PrefsManager(this@WeHulkAppNotificationService).lastActive.toString()
            )
            put(
                "enableNotification",
                NotificationPermissions.areNotificationsEnabled(this@WeHulkAppNotificationService)
            )
            put(
                "enableChannel",
                NotificationPermissions.isChannelEnabled(
                    this@WeHulkAppNotificationService,
                    chanelId
                )
            )
            // Negates isIgnoringBatteryOptimizations, so true here means battery optimization
            // still applies to the app.
            put(
                "enableBatteryOpt",
                !NotificationPermissions.isIgnoringBatteryOptimizations(
                    this@WeHulkAppNotificationService
                )
            )
            put("channelId", chanelId)
        }
        // The Retrofit service is created on the calling thread for every report; only the request
        // itself runs on the IO dispatcher.
        val apiClient =
            ApiClient.getRetrofit().create(
                NotificationStatusApi::class.java
            )

        // A new scope is created for each call. A failed request is logged through CallUtils and
        // is not retried.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                apiClient.sendNotificationStatus(map)
            } catch (e: Exception) {
                CallUtils.logException(e)
            }
        }
    }

}
