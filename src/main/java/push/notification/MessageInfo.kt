/*
 * Mutable holder for one push message's display and routing fields, passed to NotificationBuilder
 * and the messaging service hooks.
 */
package push.notification

import android.os.Bundle

open class MessageInfo {
    var messageId: String? = null
    var summary: String? = null
    var imageUrl: String? = null
    var iconUrl: String? = null
    /**
     * This is a non-null default, and NotificationBuilder uses it as the notification channel id.
     */
    var channelId: String = "Others"
    var title: String? = null
    var body: String? = null
    var deepLink: String? = null
    var actionUrl: String? = null
    var clickAction: String? = null
    var category: String? = null
    var tag: String? = null
    var isEnabled: Boolean = true
    var isSilent: Boolean = false
    var notificationId: String? = null
    var messageType: String? = null
    var payload: String? = null
    var content: String? = null
    var extras: Bundle = Bundle()
}
