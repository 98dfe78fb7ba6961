/*
 * Adapts FirebaseMessagingService for subclasses, which implement handleMessage and handleNewToken
 * and may override three empty hooks.
 */
package push.notification

import com.google.firebase.messaging.FirebaseMessagingService

abstract class BaseMessagingService : FirebaseMessagingService() {

    /**
     * @param messageInfo Message payload
     */
    abstract fun handleMessage(messageInfo: MessageInfo)

    /**
     * @param token Token received in [onNewToken].
     */
    abstract fun handleNewToken(token: String)

    /**
     * Runs the Firebase base behaviour first, then hands the refreshed token to the subclass.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        handleNewToken(token)
    }

    protected open fun onMessageReceived(info: MessageInfo) {}

    protected open fun onMessageProcessed(info: MessageInfo) {}

    protected open fun onNotificationDisplayed(notificationId: String, chanelId: String) {}


}
