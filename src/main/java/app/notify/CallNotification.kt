package app.notify

import androidx.core.app.NotificationCompat

/**
 * Call notifications stay in the shade until removed in code, because tapping does not cancel them
 * and they are marked ongoing.
 */
abstract class CallNotification : BaseNotification() {

    override fun isAutoCancel(): Boolean = false

    override fun isOngoing(): Boolean = true
    override fun getNumber(): Int = 2
    override fun getInboxStyle(): NotificationCompat.h_2? = NotificationCompat.g()
    override fun getContentInfo(): String = "call"
}
