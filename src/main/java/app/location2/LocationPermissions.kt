/*
 * Holds the location checks and dialogs that LocationActivity chains together. GPS state and
 * permission state are read on demand, and missing permission leads to a bottom sheet, whose
 * fragment result triggers the runtime request. Background permission is only pursued once both
 * foreground permissions are held. Shared preferences keep the time of the last runtime background
 * request.
 */
package app.location2

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.confirm.ConfirmDialogFragment
import app.sensor.helper.TankCapacityHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import permission.PermissionDialogFragment

object LocationPermissions {

    /**
     * Both codes route results in LocationActivity.onRequestPermissionsResult and must stay
     * distinct.
     */
    val locationRequestCode: Int by lazy {
        // The exact numbers carry no meaning beyond being distinct.
        121
    }
    val backgroundRequestCode: Int by lazy{
        122
    }
    private val foregroundPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val backgroundPermissions =
        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    @JvmStatic
    fun isGpsEnabled(): Boolean {
        // Reads through the application context and checks the GPS provider alone, so network-only
        // location counts as disabled.
        val context = MyApplication.getInstance().getApplicationContext()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @JvmStatic
    fun hasBackgroundLocation(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasForegroundLocation(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun showLocationSettingsDialog(
        activity: Activity,
        fragmentManager: FragmentManager,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // The dialog cannot be cancelled, so only its two buttons close it; confirming with a null
        // launcher or cancelling finishes the activity.
        ConfirmDialogFragment.Builder()
            .setTitle(activity.getString(R.string.wb_location_not_enabled))
            .setMessage(activity.getString(R.string.wb_turn_on_location))
            .setOkText(activity.getString(R.string.wb_turn_on))
            .setCancelText(activity.getString(R.string.wb_cancel))
            .setCancelable(false)
            .setListener(object : ConfirmDialogFragment.ActionListener{
                override fun onConfirm() {
                    if (launcher != null) {
                        // The settings result returns to the launcher's callback in
                        // LocationActivity.
                        launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    } else {
                        activity.finish()
                    }
                }
                override fun onCancel() {
                    activity.finish()
                }

            })
            .build()
            .apply {
                // Dismisses any earlier dialog under the same tag so only one is shown at a time.
                (fragmentManager.findFragmentByTag(ConfirmDialogFragment.javaClassName) as? DialogFragment)
                    ?.dismissAllowingStateLoss()
                show(fragmentManager, ConfirmDialogFragment.javaClassName)
            }

    }


    private fun showPermissionDialog(activity: AppCompatActivity) {
        // Any sheet already shown under this tag is passed to TankCapacityHelper.dismissSheet
        // before a new one is shown.
        val fragment =
            activity.supportFragmentManager.findFragmentByTag(PermissionDialogFragment::class.java.name)
        if (fragment != null && fragment is BottomSheetDialogFragment) {
            TankCapacityHelper.dismissSheet(fragment)
        }
        PermissionDialogFragment.create(
            activity.getString(R.string.permission_msg),
            null,
            activity.getString(R.string.permission_btn),
            null
        )
            .show(
                activity.supportFragmentManager,
                PermissionDialogFragment::class.java.name
            )
    }

    @JvmStatic
    fun showBackgroundReminder(activity: Activity) {
        // Captured when the dialog is built, not when the button is pressed.
        val currentTime = System.currentTimeMillis()
        val reminderPrefs =
            activity.getSharedPreferences("LocationPrefs", Context.MODE_PRIVATE)
        // A first run reads 0, so the elapsed time is huge and the runtime request is chosen.
        val lastReminderTime = reminderPrefs.getLong("lastReminderTime", 0L)
        AlertDialog.Builder(activity).run {
            setCancelable(false)
            setMessage(activity.getString(R.string.bg_all_all_time))
            setPositiveButton(activity.getString(R.string.open_permission)) { _, _ ->
                if (currentTime - lastReminderTime >= 24 * 60 * 60 * 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    reminderPrefs.edit().putLong("lastReminderTime", currentTime).apply()
                    requestBackgroundPermission(activity)
                } else {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                    activity.startActivity(intent)
                }
            }
            // The dialog has no negative button and cannot be cancelled, so pressing the positive
            // button is the only way to dismiss it.
            show()
        }

    }

    fun registerResultListener(activity: AppCompatActivity) {
        // The activity is the lifecycle owner. A false or missing result key does nothing, and
        // true requests both foreground permissions under locationRequestCode.
        activity.supportFragmentManager.setFragmentResultListener(
            PermissionDialogFragment.requestKey(),
            activity
        ) { key, bundle ->
            val ok = bundle.getBoolean(PermissionDialogFragment.resultKey(), false)
            if (ok) {
                ActivityCompat.requestPermissions(
                    activity,
                    foregroundPermissions,
                    locationRequestCode
                )
            }
        }
    }

    fun requestBackgroundPermission(activity: Activity) {
        // The answer arrives in onRequestPermissionsResult under backgroundRequestCode.
        ActivityCompat.requestPermissions(activity, backgroundPermissions, backgroundRequestCode)
    }

    fun ensureBackgroundPermission(activity: AppCompatActivity, alreadyGranted: (Boolean) -> Unit) {
        // Without foreground permission the callback never runs.
        if (!hasForegroundLocation(activity)) {
            Log.e(
                "",
                "Location Permission: Not granted. Request them first. Then background location permission"
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasBackgroundLocation(activity)) {
            // The callback is not invoked on this path; any runtime request reports through
            // onRequestPermissionsResult.
            showBackgroundReminder(activity)
        } else {
            // Reached with foreground permission held on versions below Q, or once background
            // permission is granted.
            alreadyGranted(true)
        }
    }

    /**
     * The callback runs only when already granted; otherwise the outcome arrives through
     * onRequestPermissionsResult.
     */
    fun ensureLocationPermission(activity: AppCompatActivity, alreadyGranted: (Boolean) -> Unit) {
        if (!hasForegroundLocation(activity)) {
            // The callback is skipped, and the sheet's result continues the flow through
            // registerResultListener.
            showPermissionDialog(activity)
        } else {
            alreadyGranted(true)
        }
    }


}
