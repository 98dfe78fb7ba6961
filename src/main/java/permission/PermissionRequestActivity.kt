/*
 * Runs a runtime-permission request flow that subclass activities start with
 * startPermissionRequest after calling setCallback. checkPermissions sorts each denied permission
 * into rationalePermissions or permanentlyDeniedPermissions, using a per-permission preferences
 * flag plus the system rationale check. It then shows a grant dialog or a settings dialog, or
 * reports success at once. The grant button sends a system request whose result returns through
 * onRequestPermissionsResult and handlePermissionResults. Every callback carries the caller's
 * requestCode, while the system request always uses the fixed code from
 * PermissionGroups.RequestCodes.
 */
package permission

import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tortetec.wedroidlibbase.CallUtils
import prefs.PrefsUtil
import ui.feedback.AlertDialogBuilder
import com.tortetec.wedroidlibbase.R.string as StringIds

/**
 * Base activity for handling runtime permission requests.
 * Supports showing rationales and handling "Don't ask again" scenarios.
 */
open class PermissionRequestActivity : AppCompatActivity() {
    /**
     * When null, each dialog string falls back to the library string resources.
     */
    private var dialogText : DialogText? = null
    /**
     * Permissions of the current request; their order sets the order of lines in the dialog
     * messages.
     */
    private var permissionList = arrayListOf<PermissionItem>()
    /**
     * Permissions the system will no longer prompt for; any entry here switches the flow to the
     * settings dialog.
     */
    private val permanentlyDeniedPermissions = hashMapOf<String , Int>()
    /**
     * Permissions that can still be requested through the system dialog; both maps are keyed by
     * permission string.
     */
    private val rationalePermissions = hashMapOf<String , Int>()
    private var callback: PermissionCallback? = null
    /**
     * Caller-supplied code echoed in every callback; it is separate from the fixed code passed to
     * requestPermissions.
     */
    private var requestCode: Int? = null

    /**
     * Trace for one permission. On the first run it has never been asked, the flag defaults to
     * true and it goes to rationalePermissions. After a denial, the next run finds a rationale due
     * and stores the flag as false. Later runs sort it by the rationale check alone:
     * rationalePermissions while the system still asks for a rationale,
     * permanentlyDeniedPermissions once it stops. Granted permissions are skipped entirely.
     */
    private fun checkPermissions() {
        for (wePermission in permissionList) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    wePermission.manifestPermission
                ) == PackageManager.PERMISSION_DENIED
            ) {

                // The first request of a permission always goes through the rationale dialog;
                // the flag is cleared once the system asks for a rationale to be shown.
                if (PrefsUtil.getInstance(this, Constants.SP_PERMISSION_WE)
                        .getBoolean(wePermission.manifestPermission, true)
                ) {
                    rationalePermissions[wePermission.manifestPermission] = -1
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, wePermission.manifestPermission))
                        PrefsUtil.getInstance(this, Constants.SP_PERMISSION_WE).putBoolean(wePermission.manifestPermission, false)

                } else {
                    val temp = if  (
                        ActivityCompat.shouldShowRequestPermissionRationale( this, wePermission.manifestPermission) ) {
                        rationalePermissions
                    } else  {
                        permanentlyDeniedPermissions
                    }
                    temp[wePermission.manifestPermission] = -1
                }
            }
        }
        // Permanently denied entries take priority. The rationale entries are merged in so the
        // settings dialog lists every missing permission, and no system request is offered.
        if (permanentlyDeniedPermissions.isNotEmpty()) {
            permanentlyDeniedPermissions.putAll(rationalePermissions)
            showPermissionDialog(permanentlyDeniedPermissions,false)
        } else if (rationalePermissions.isNotEmpty()) {
            showPermissionDialog(rationalePermissions,true)
        } else {
            // Every permission is already granted, so success is reported without any dialog.
            this.callback?.onPermissionGranted(this.requestCode)
        }
    }


    /**
     * An empty array sends nothing, so no result callback follows.
     */
    private fun launchPermissionRequest(permissionList: Array<String>) {
        if (permissionList.isNotEmpty()) ActivityCompat.requestPermissions(this,
            permissionList,
            PermissionGroups.RequestCodes.requestCode
        )

    }

    /**
     * When isRationaleWithCancel is true the dialog has grant and deny buttons; when false it has
     * open-settings and deny buttons. Button texts prefer dialogText and fall back to string
     * resources.
     */
    private  fun showPermissionDialog(permissionsHashMap: HashMap<String, Int> ,isRationaleWithCancel: Boolean) {
        val alertDialog = if(isRationaleWithCancel)
            AlertDialogBuilder.create(this, buildRationaleMessage(permissionsHashMap))
                .setPositiveButton(dialogText?.positiveText ?: resources.getString(StringIds.grant_permission)) { di, _ ->
                    onGrantClicked(this,permissionsHashMap, di)
                }
                .setNegativeButton(dialogText?.negativeText ?: resources.getString(StringIds.deny_permission)) { di, _ ->
                    onDenyClicked(this, di)
                }
        else
            AlertDialogBuilder.create(this, buildSettingsMessage(permissionsHashMap))
                .setPositiveButton(dialogText?.settingsText ?: resources.getString(StringIds.go_to_setting)) { di, _ ->
                    onOpenSettingsClicked(this, di)
                }
                .setNegativeButton(dialogText?.negativeText ?: resources.getString(StringIds.deny_permission)) { di, _ ->
                    onSettingsDenyClicked(this, di)
                }

        // Marked non-cancelable so that the dialog closes through one of its buttons.
        alertDialog.setCancelable(false)
        alertDialog.show()

    }

    /**
     * Builds the intro text and a newline, then one line per distinct group label, walking
     * permissionList to keep the caller's order. Permissions without a label are left out, and for
     * a shared label only the first item's reason appears. For example, READ_CONTACTS followed by
     * WRITE_CONTACTS both map to Contacts and give a single line, Contacts:<first reason>.
     */
    private fun buildRationaleMessage(permissionsHashMap: HashMap<String, Int>): String {
        val permissionDescriptions = arrayListOf<String>()
        val builder = StringBuilder(dialogText?.rationale ?: resources.getString(StringIds.grant_permission_rationale))
        builder.append("\n")
            for (i in 0 until permissionList.size) {
                if (permissionsHashMap.containsKey(permissionList[i].manifestPermission)) {
                    val wePermission: PermissionItem = permissionList[i]
                    val permissionHeight = PermissionGroups.getPermissionGroupLabel(wePermission.manifestPermission)
                    if (permissionHeight.isNotEmpty() && !permissionDescriptions.contains(permissionHeight)) {
                        permissionDescriptions.add(permissionHeight)
                        builder.append( "\n"+ permissionHeight + ":" + wePermission.reasonForAskingThisPermission )
                    }
                }
            }

        return builder.toString()
    }


    /**
     * Produces the same lines as buildRationaleMessage, followed by a blank line and the settings
     * hint.
     */
    private fun buildSettingsMessage(permissionsHashMap: HashMap<String, Int>): String {
        val permissionDescriptions = arrayListOf<String>()
        val builder = StringBuilder(dialogText?.rationale ?: resources.getString(StringIds.grant_permission_rationale))
        builder.append("\n")
        for (i in 0 until permissionList.size) {
            if (permissionsHashMap.containsKey(permissionList[i].manifestPermission)) {
                val permission = permissionList[i]
                val permissionHeight = PermissionGroups.getPermissionGroupLabel(permission.manifestPermission)
                if(permissionHeight.isNotEmpty() && !permissionDescriptions.contains(permissionHeight)) {
                    permissionDescriptions.add(permissionHeight)
                    builder.append("\n$permissionHeight:${permission.reasonForAskingThisPermission}")
                }
            }
        }
        builder.append( "\n \n" + (dialogText?.settingsRationale ?: resources.getString(StringIds.grant_setting_permission)))
        return builder.toString()
    }



    /**
     * Names the preferences store holding the per-permission first-request flags read in
     * checkPermissions.
     */
    private object Constants {
         const val SP_PERMISSION_WE = "sp_permission_weye"
    }

    /**
     * Call setCallback first, because results go to whatever callback is set at that time. An
     * empty list returns without any callback. Clearing the maps keeps entries from an earlier
     * request out of this one.
     */
    fun startPermissionRequest(wePermissionList: ArrayList<PermissionItem>,dialogText : DialogText?,requestCode: Int?) {
        if (wePermissionList.isEmpty()) return
        permissionList.clear()
        rationalePermissions.clear()
        permanentlyDeniedPermissions.clear()
        permissionList.addAll(wePermissionList)
        this.dialogText = dialogText
        this.requestCode = requestCode
        checkPermissions()
    }


    fun isPermissionGranted(wePermission: PermissionItem): Boolean {
        return ContextCompat.checkSelfPermission(this, wePermission.manifestPermission) == PackageManager.PERMISSION_GRANTED
    }

    fun setCallback(callback: PermissionCallback) {
        this.callback = callback
    }

    /**
     * Results carrying other request codes go only to super and are otherwise ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PermissionGroups.RequestCodes.requestCode) return
        handlePermissionResults(permissions, grantResults)
    }

    private fun handlePermissionResults(permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array, as when the request is interrupted, counts as denial. Any single
        // denied entry also counts as denial; only an all-granted result reports success.
        if (grantResults.isEmpty() || grantResults.count { it == PackageManager.PERMISSION_DENIED } != 0) {
            this.callback?.onPermissionDenied(this.requestCode)
        } else {
            this.callback?.onPermissionGranted(this.requestCode)
        }
    }

    companion object {
        /**
         * Requests exactly the permissions listed in the rationale dialog.
         */
        private fun onGrantClicked(activity: PermissionRequestActivity, permissionsHashMap : HashMap<String, Int> ,di: DialogInterface) {
            di.dismiss()
            activity.launchPermissionRequest(permissionsHashMap.keys.toTypedArray())
        }

        private fun onDenyClicked(activity: PermissionRequestActivity, di: DialogInterface) {
            activity.callback?.onPermissionDenied(activity.requestCode)
            di.dismiss()
        }

        /**
         * Only opens the app settings; no callback fires on this path.
         */
        private fun onOpenSettingsClicked(activity: PermissionRequestActivity, di: DialogInterface) {
            di.dismiss()
            CallUtils.openAppSettings(activity, activity.dialogText?.pkgName)
        }

        private fun onSettingsDenyClicked(activity: PermissionRequestActivity, di: DialogInterface) {
            activity.callback?.onPermissionDenied(activity.requestCode)
            di.dismiss()
        }
    }
}
