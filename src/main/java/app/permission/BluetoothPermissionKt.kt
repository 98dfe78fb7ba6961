/*
 * Checks and requests the runtime permissions Bluetooth needs: BLUETOOTH_SCAN plus
 * BLUETOOTH_CONNECT on Android 12 and later, and ACCESS_FINE_LOCATION below it.
 * requestBluetoothPermissions is the entry point. It returns at once if the set for this version
 * is granted. Otherwise it shows an explanation dialog when the system says a rationale is due, or
 * requests directly. In the dialog, OK issues the request with the same request code and Quit
 * closes the task.
 */
package app.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ble.R
import android.util.Log

/**
 * Below Android 12 the nearby-devices permissions don't exist, so there is nothing to explain and
 * the result is false.
 */
private fun Activity.shouldShowBluetoothRationale(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // If either nearby devices permission should show rationale -> return true
        ActivityCompat.shouldShowRequestPermissionRationale(this, BLUETOOTH_SCAN) ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, BLUETOOTH_CONNECT)
    } else { false }
}

private fun Activity.showLocationPermissionRationale(requestCode: Int) {
    // The dialog is built inside runOnUiThread, so the call may come from any thread.
    runOnUiThread {
        showLocationPermissionDialog(requestCode)
    }
}

private fun Activity.showLocationPermissionDialog(requestCode: Int) {
    AlertDialog.Builder(this).apply {
        setTitle(getString(R.string.we_ble_location_permission_required))
        setMessage(getString(R.string.we_ble_location_permission_rational))
        setPositiveButton(getString(R.string.we_ble_ok)) { _, _ ->
            requestLocationPermission(requestCode)
        }
        setNegativeButton(getString(R.string.we_ble_quit)) { _, _ ->
            finishAndRemoveTask()
        }
        // Back presses and outside taps can't dismiss it. The only ways out are requesting again
        // or finishAndRemoveTask, which also drops the task from recents.
        setCancelable(false)
        show()
    }
}

private fun Activity.showNearbyDevicesPermissionRationale(requestCode: Int) {
    runOnUiThread { showNearbyDevicesPermissionDialog(requestCode) }
}

private fun Activity.showNearbyDevicesPermissionDialog(requestCode: Int) {
    AlertDialog.Builder(this).apply {
        setTitle(getString(R.string.we_ble_bluetooth_permission_required))
        setMessage(getString(R.string.we_ble_bluetooth_permission_rational))
        setPositiveButton(getString(R.string.we_ble_ok)) { _, _ ->
            requestNearbyDevicesPermissions(requestCode)
        }
        setNegativeButton(getString(R.string.we_ble_quit)) { _, _ ->
            finishAndRemoveTask()
        }
        setCancelable(false)
        show()
    }
}

fun Context.isPermissionGranted(permissionType: String): Boolean =
    ContextCompat.checkSelfPermission(this, permissionType) == PackageManager.PERMISSION_GRANTED

fun Context.hasBluetoothPermissions(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Both must be granted; holding only one of them still counts as missing.
        isPermissionGranted(BLUETOOTH_SCAN) &&
            isPermissionGranted(BLUETOOTH_CONNECT)
    } else {
        isPermissionGranted(
            ACCESS_FINE_LOCATION
        )
    }

private fun Activity.shouldShowLocationRationale() = ActivityCompat.shouldShowRequestPermissionRationale(
    this,
    ACCESS_FINE_LOCATION
)

private fun Activity.requestLocationPermission(requestCode: Int) {
    ActivityCompat.requestPermissions(this, arrayOf(ACCESS_FINE_LOCATION), requestCode)
}

private fun Activity.requestNearbyDevicesPermissions(requestCode: Int) {
    ActivityCompat.requestPermissions(this, arrayOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT), requestCode)
}

/**
 * The outcome arrives through the Activity's permission-result callback with requestCode. When
 * everything is already granted, no request is made, so that callback is not triggered by this
 * call.
 */
fun Activity.requestBluetoothPermissions(requestCode: Int) {
    if (hasBluetoothPermissions()) {
        Log.e("BluetoothPermission", "Required permission(s) for Bluetooth already granted")
        return
    }

    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The system reports a rationale as due after the user has denied at least once
            // without choosing not to be asked again.
            if (shouldShowBluetoothRationale()) {
                showNearbyDevicesPermissionRationale(requestCode)
            } else {
                requestNearbyDevicesPermissions(requestCode)
            }
        }
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
            // Below Android 12, Bluetooth access depends on ACCESS_FINE_LOCATION
            if (shouldShowLocationRationale()) {
                showLocationPermissionRationale(requestCode)
            } else {
                requestLocationPermission(requestCode)
            }
        }
    }
}
