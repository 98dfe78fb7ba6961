/*
 * Template for building one notification. Subclasses supply colour, large icon and auto-cancel,
 * and may override the other properties. buildNotification stores the MessageInfo, then copies
 * each property onto a NotificationCompat.Builder, skipping nullable ones that are null. It
 * returns the builder unbuilt, for the caller to finish and post.
 */
package push.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import html.format.HtmlTextFormatter
import com.dorlevex.R

abstract class NotificationBuilder {

    /**
     * Receives the category of the stored messageInfo, not this class's own category property.
     */
    protected abstract fun getColor(category: String?): Int

    protected open val smallIcon: Int? = R.drawable.ic_notification_icon

    protected open val visibility: Int = NotificationCompat.VISIBILITY_PUBLIC

    /**
     * Declared as a getter, so the default notification ringtone URI is looked up on every access.
     */
    protected open val sound: Uri?
        get() = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    protected open val contentTitle: String? = null

    protected open val contentText: String? = null

    protected open val category: String? = null

    protected abstract val largeIcon: Bitmap?

    protected open val inboxStyle: NotificationCompat.InboxStyle? = null

    protected open val secondaryStyle: NotificationCompat.BigTextStyle? = null

    protected open val customContentView: RemoteViews? = null

    protected open val customBigContentView: RemoteViews? = null

    protected open val primaryStyle: NotificationCompat.BigPictureStyle? = null

    protected open val isShowWhen: Boolean = false

    protected open val isOngoing: Boolean = false

    protected abstract val isAutoCancel: Boolean

    protected open val contentIntent: PendingIntent? = null

    protected open val deleteIntent: PendingIntent? = null

    protected open val fullScreenIntent: PendingIntent? = null

    protected open val priority: Int = NotificationCompat.PRIORITY_HIGH

    /**
     * Assigned by buildNotification. Overrides that read it need custom getters, because property
     * initializers run at construction, before it is set.
     */
    @JvmField protected var messageInfo: MessageInfo? = null

    fun getMessageInfo(): MessageInfo? {
        return this.messageInfo
    }

    protected open fun buildNotification(context: Context, messageInfo: MessageInfo?): NotificationCompat.Builder {
        this.messageInfo = messageInfo

        // messageInfo must be non-null, because a null value throws NullPointerException here.
        // channelId itself defaults to Others.
        val builder = NotificationCompat.Builder(context, this.messageInfo?.channelId!!)
            .apply {
                contentTitle?.let { setContentTitle(HtmlTextFormatter.fromHtml(it)) }
                contentText?.let { setContentText(HtmlTextFormatter.fromHtml(it)) }
                this@NotificationBuilder.smallIcon?.let { setSmallIcon(it) }
                setVisibility(this@NotificationBuilder.visibility)
                setAutoCancel(this@NotificationBuilder.isAutoCancel)
                if (this@NotificationBuilder.category != null) setCategory(this@NotificationBuilder.category)
                setOngoing(this@NotificationBuilder.isOngoing)
                this@NotificationBuilder.priority.let { setPriority(this@NotificationBuilder.priority) }
                // setStyle keeps only the last style given. When several are set, primaryStyle
                // wins, then secondaryStyle, then inboxStyle.
                inboxStyle?.let { setStyle(it) }
                if (customBigContentView != null) setCustomBigContentView(customBigContentView)
                secondaryStyle?.let { setStyle(it) }
                primaryStyle?.let { setStyle(it) }
                setSound(this@NotificationBuilder.sound)
                if (customContentView != null) setCustomContentView(customContentView)
                // The true flag marks the full-screen intent as high priority.
                fullScreenIntent?.let { setFullScreenIntent(it, true) }
                contentIntent?.let { setContentIntent(it) }
                deleteIntent?.let { setDeleteIntent(it) }
                setColor(getColor(this@NotificationBuilder.messageInfo?.category))
                largeIcon?.let { setLargeIcon(it) }
                setShowWhen(this@NotificationBuilder.isShowWhen)
            }

        return builder
    }
}
