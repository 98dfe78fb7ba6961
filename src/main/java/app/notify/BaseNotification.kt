/*
 * Supplies the shared notification colour and large icon for builders derived from the push
 * library's NotificationBuilder. Resources are read through AppInstance.instance, which must
 * already be set.
 */
package app.notify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.resources.AppUtils
import com.dorlevex.R.color as ColorRes
import app.resources.DrawableIds
import push.notification.NotificationBuilder

abstract class BaseNotification : NotificationBuilder() {

    override fun getColor(gpsStatus: String?): Int {
        val appContext = AppInstance.instance.applicationContext
        var color = ColorRes.textColorPrimary
        // A null status yields 0 without a report, while an unparsable one yields 0 and is
        // reported through Builder.
        val value = ErrorUtils.parseIntOrZero(gpsStatus)
        when {
            value == AppUtils.fourValue -> {}
            // RED and GREEN are returned as raw colour ints, skipping the resource lookup below,
            // while a value matching no branch keeps textColorPrimary.
            value == AppUtils.oneValue -> return Color.RED
            value == AppUtils.twoValue -> return Color.GREEN
            value == AppUtils.threeValue -> color = ColorRes.dark_yellow
            value == AppUtils.zeroValue -> color = ColorRes.colorBlue
        }
        return ContextCompat.getColor(
            appContext,
            color
        )
    }

    /**
     * Decoded from the ic_logo drawable on every read, with no caching.
     */
    override val largeIcon: Bitmap? get() {
        return BitmapFactory.decodeResource(
            AppInstance.instance.applicationContext.resources,
            DrawableIds.ic_logo
        )
    }
}
