package permission

import android.Manifest

/**
 * PermissionGroups provides utility functions to interact with Android permissions,
 * including retrieving labels for permission groups.
 */
object PermissionGroups {


    /**
     * A map that stores labels for permissions.
     */
    private val PERMISSION_GROUP_LABELS = HashMap<String, String>().apply {
            // Several permissions share one label, and the dialogs print each label only once.
            this[Manifest.permission.CAMERA] = "Camera"
            this[Manifest.permission.CALL_PHONE]     = "Phone"
            this[Manifest.permission.WRITE_EXTERNAL_STORAGE]= "Storage"
            this[Manifest.permission.READ_EXTERNAL_STORAGE]="Storage"
            this[Manifest.permission.READ_CONTACTS]="Contacts"
            this[Manifest.permission.WRITE_CONTACTS]="Contacts"
            this[Manifest.permission.ACCESS_FINE_LOCATION]="Location"
            this[Manifest.permission.ACCESS_COARSE_LOCATION]="Location"
            this[Manifest.permission.READ_SMS]="SMS"
            this[Manifest.permission.RECEIVE_SMS]="SMS"
            this[Manifest.permission.READ_MEDIA_IMAGES]="IMAGES"
            this[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED]="IMAGES"
        }

    /**
     * Retrieves the label for a given permission.
     *
     * @param manifestPermission The permission string for which the label is to be fetched.
     * @return The label of the permission group, or an empty string if not found.
     */
    fun getPermissionGroupLabel(
        manifestPermission: String
    ): String {
        // An unmapped permission gives "", and the dialog builders skip empty labels, so that
        // permission gets no line of explanation.
        return PERMISSION_GROUP_LABELS[manifestPermission]  ?: ""
    }
    interface RequestCodes {
        companion object {
            /**
             * This is the code sent with every system permission request; results carrying any
             * other code are ignored.
             */
            val requestCode: Int by lazy { 123 }
        }
    }
}
