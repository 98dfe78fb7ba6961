// Permission helpers the screens share: notification checks and dialogs, gallery permission lists.
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import app.notify.NotificationPermissions
import com.tortetec.wedroidlibbase.CallUtils
import ui.feedback.AlertDialogBuilder
import com.tortetec.wedroidlibbase.R.string as StringIds

object PermissionUtils {

    /** Kotlin callers reach the object as `PermissionUtils.instance`. */
    val instance: PermissionUtils get() = this

    /** The permission line under the dialogs' lead text, as PermissionRequestActivity prints them. */
    private const val notificationLine = "\n\nNotifications"

    /** True when notifications are on for the app and the channel is not muted. */
    fun hasPermission(context: Context, channelId: String): Boolean =
        NotificationPermissions.isChannelEnabled(context, channelId)

    /** Rationale for the notification permission; [onGrant] runs when the user agrees to be asked again. */
    fun showPermissionDialog(activity: Activity, onGrant: () -> Unit) {
        AlertDialogBuilder.create(activity, activity.getString(StringIds.grant_permission_rationale) + notificationLine)
            .setPositiveButton(activity.getString(StringIds.grant_permission)) { _, _ -> onGrant() }
            .setNegativeButton(activity.getString(StringIds.deny_permission)) { _, _ -> }
            .show()
    }

    /** The notification permission can only be given in the app settings now: offers to open them. */
    fun showNotificationRationale(activity: Activity) {
        AlertDialogBuilder.create(activity, activity.getString(StringIds.grant_setting_permission) + notificationLine)
            .setPositiveButton(activity.getString(StringIds.go_to_setting)) { _, _ ->
                CallUtils.openAppSettings(activity, null)
            }
            .setNegativeButton(activity.getString(StringIds.deny_permission)) { _, _ -> }
            .show()
    }

    fun storagePermission(): String = Manifest.permission.READ_EXTERNAL_STORAGE

    fun mediaPermission(): String = Manifest.permission.READ_MEDIA_IMAGES

    /** The gallery read permission of the running platform: media images from 33, storage before. */
    fun galleryPermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) mediaPermission() else storagePermission()

    /** [extra] (if any) followed by the gallery permission of the running platform, with [reason]. */
    fun getGalleryPermissions(extra: PermissionItem?, reason: String): ArrayList<PermissionItem> {
        val items = arrayListOf<PermissionItem>()
        extra?.let { items.add(it) }
        items.add(PermissionItem(galleryPermission(), reason))
        return items
    }
}
