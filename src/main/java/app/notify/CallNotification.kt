/*
 * Makes call notifications ongoing and not auto-cancelled, with an inbox style and fixed number
 * and info.
 */
package app.notify

import androidx.core.app.NotificationCompat

abstract class CallNotification : BaseNotification() {

    override val isAutoCancel: Boolean = false

    override val isOngoing: Boolean = true
    fun getNumber(): Int = 2
    override val inboxStyle: NotificationCompat.InboxStyle? = NotificationCompat.InboxStyle()
    fun getContentInfo(): String = "call"
}
