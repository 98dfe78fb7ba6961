/*
 * Turns each incoming push message into a MessageInfo and passes it to hooks inherited from the
 * push library's service. A new token goes to the parent first and then to handleNewToken. A
 * non-empty data map fills the record key by key. Otherwise only the title, body and channel of
 * the notification part are copied. In both cases handleMessage and then onMessageProcessed run.
 */
package app.notify

import app.resources.AppUtils
import com.google.firebase.messaging.RemoteMessage
import push.notification.MessageInfo
import push.notification.BaseMessagingService as PushMessagingService

abstract class BaseMessagingService : PushMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        handleNewToken(token)
    }

    override fun onMessageReceived(mRemoteData: RemoteMessage) {
        super.onMessageReceived(mRemoteData)
        val messageInfo = MessageInfo()
        // The data map takes precedence: when it has any entry, the notification part is never
        // read.
        if (mRemoteData.data.isNotEmpty()) {
            val msg = mRemoteData.data
            messageInfo.actionUrl = msg["title"].orEmpty()
            messageInfo.clickAction = msg["body"].orEmpty()
            messageInfo.channelId = AppUtils.orOthersTopic(msg["channel_id"])
            messageInfo.messageId = msg["tname"]
            messageInfo.body = msg["am"]
            messageInfo.content = msg["n_id"]
            messageInfo.summary = msg["label"]
            // orEmpty stores an empty string for an absent key, whereas the nullable fields above
            // stay null.
            messageInfo.notificationId = msg["u_s"].orEmpty()
            messageInfo.messageType = msg["u_c"].orEmpty()
            messageInfo.payload = msg["u_md"].orEmpty()
            messageInfo.imageUrl = msg["small_image_url"]
            messageInfo.iconUrl = msg["imageUrl"]
            messageInfo.title = msg["action"]
            messageInfo.deepLink = msg["tag"].orEmpty()
            messageInfo.tag = msg["cat"].orEmpty()
            messageInfo.category = AppUtils.emptyToZero(msg["ori"])
            messageInfo.isEnabled = AppUtils.isNotZero(msg["isn"])
            messageInfo.isSilent = AppUtils.isTrue(msg["ongoing"])
            // The whole data map, including the keys already copied above, is kept as extras.
            messageInfo.extras = AppUtils.toBundle(mRemoteData.data)
            // This callback fires only when the n_id key is present, and it runs before and apart
            // from the isEnabled check.
            messageInfo.content?.let {
                onNotificationDisplayed(it, messageInfo.channelId)
            }
            // The typed overload runs only when the isn value passes AppUtils.isNotZero.
            if (messageInfo.isEnabled) {
                onMessageReceived(messageInfo)
            }
        } else mRemoteData.notification?.let {
            messageInfo.actionUrl = it.title
            messageInfo.clickAction = it.body
            messageInfo.channelId = it.channelId.orEmpty()
        }
        // Reached even when a message has neither data nor a notification part, which leaves
        // messageInfo at its defaults.
        handleMessage(messageInfo)
        onMessageProcessed(messageInfo)
    }
}
