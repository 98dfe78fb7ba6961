// The image picker's gallery permission check, on PermissionUtils' choice of permission for the running API level.
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permission.PermissionUtils

object StoragePermissionHelper {
    fun requiredPermissions(): List<String> = listOf(PermissionUtils.galleryPermission())

    fun isGranted(context: Context): Boolean = requiredPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
