/*
 * Builds order notifications whose look depends on which of iconUrl and imageUrl the current
 * messageInfo holds. With both set, primaryStyle shows a big picture from iconUrl and a large icon
 * from imageUrl. With only iconUrl, it shows the big picture alone. With only imageUrl,
 * secondaryStyle gives big text and largeIcon downloads that image. In every other case largeIcon
 * is the logo. Titles and texts are passed through AppUtils with the category.
 */
package app.notify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.resources.AppUtils
import app.resources.DrawableIds

abstract class OrderNotification : BaseNotification() {
    override val isAutoCancel: Boolean = true
    fun getNumber(): Int = 2
    override val isShowWhen: Boolean = true
    override val primaryStyle: NotificationCompat.BigPictureStyle? get() {
        val utils = AppUtils
        // Read once into a local so that every check below applies to the same snapshot.
        val messageInfo = messageInfo
        var style: NotificationCompat.BigPictureStyle? = null
        if (!TextUtils.isEmpty(if (messageInfo != null) messageInfo.iconUrl else null) && !TextUtils.isEmpty(
            if (messageInfo != null) messageInfo.imageUrl else null
        )
        ) {
            style = NotificationCompat.BigPictureStyle()
            // Each read of this property fetches both bitmaps again; nothing is cached.
            style.bigLargeIcon(utils.downloadBitmap(if (messageInfo != null) messageInfo.imageUrl else null))
            style.bigPicture(
                    utils.fetchBitmap(
                        AppInstance.instance.applicationContext,
                        messageInfo?.iconUrl!!
                    )
                )
            // The summary is set only when clickAction has text, but the big title below is set
            // even when actionUrl is empty.
            if (!TextUtils.isEmpty(if (messageInfo != null) messageInfo.clickAction else null)) {

                style.setSummaryText(utils.styledText(messageInfo?.category, messageInfo?.clickAction))
            }
            style.setBigContentTitle(utils.styledText(messageInfo?.category, messageInfo?.actionUrl))
        } else if (!TextUtils.isEmpty(if (messageInfo != null) messageInfo.iconUrl else null)) {

            style = NotificationCompat.BigPictureStyle()
            style.bigPicture(utils.downloadBitmap(if (messageInfo != null) messageInfo.iconUrl else null))
            if (!TextUtils.isEmpty(if (messageInfo != null) messageInfo.clickAction else null)
            ) {

                style.setSummaryText(utils.styledText(messageInfo?.category, messageInfo?.clickAction))
            }
            style.setBigContentTitle(utils.styledText(messageInfo?.category, messageInfo?.actionUrl))
        }
        // Null whenever iconUrl is empty, which leaves the image-only case to secondaryStyle.
        return style
    }

    override val secondaryStyle: NotificationCompat.BigTextStyle? get() {
        val utils = AppUtils
        val messageInfo = messageInfo
        var style: NotificationCompat.BigTextStyle? = null
        // This is exactly the case where primaryStyle returns null and imageUrl has text, so at
        // most one of the two styles is non-null.
        if (TextUtils.isEmpty(messageInfo?.iconUrl) && !TextUtils.isEmpty(messageInfo?.imageUrl)) {
            style = NotificationCompat.BigTextStyle()
            style.setBigContentTitle(utils.parseHtmlIfTagged(messageInfo?.actionUrl))
            // parseHtmlIfTagged is used here, unlike the styledText call in primaryStyle.
            style.bigText(utils.parseHtmlIfTagged(messageInfo?.clickAction))
        }
        return style
    }

    override val contentTitle: String get() {
        val utils = AppUtils
        val messageInfo = messageInfo
        // A null messageInfo passes nulls for both category and text to styledText.
        return utils.styledText(messageInfo?.category, messageInfo?.actionUrl).toString()
    }

    override val contentText: String get() {
        val utils = AppUtils
        val messageInfo = messageInfo
        return utils.styledText(messageInfo?.category, messageInfo?.clickAction).toString()
    }

    /**
     * Replaces the base logo only when imageUrl is the sole URL present, matching the
     * secondaryStyle case.
     */
    override val largeIcon: Bitmap? get() {
        val utils = AppUtils
        val messageInfo = messageInfo
        if (TextUtils.isEmpty(if (messageInfo != null) messageInfo.iconUrl else null) && !TextUtils.isEmpty(
            if (messageInfo != null) messageInfo.imageUrl else null
        )
        ) {
            return utils.downloadBitmap(if (messageInfo != null) messageInfo.imageUrl else null)
        }
        return BitmapFactory.decodeResource(
            AppInstance.instance.applicationContext.resources,
            DrawableIds.ic_logo
        )
    }
}
