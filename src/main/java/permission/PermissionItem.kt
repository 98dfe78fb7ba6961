/*
 * Pairs a manifest permission with the reason text shown in dialogs.
 */
package permission

class PermissionItem(
    val manifestPermission: String,
    val reasonForAskingThisPermission: String
)
