/*
 * Runs the location check when the activity resumes. It tests GPS, asks for location settings when
 * GPS is off, then obtains foreground permission and, if awaitingBackground is set, background
 * permission, reporting to callback. Permission results come back through
 * onRequestPermissionsResult, routed by the two request codes from LocationPermissions.
 */
package app.location2

import android.content.pm.PackageManager
import app.base.DebouncedClickActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

open class LocationActivity : DebouncedClickActivity() {
    /**
     * Registered as a property initializer so it exists before the activity starts; whatever the
     * settings screen returns, requestLocation runs again and retests GPS.
     */
    private val launcher = registerForActivityResult(StartActivityForResult()) {
        requestLocation()
    }
    var callback: LocationCallback? = null

    /**
     * When true, a granted foreground permission leads on to the background check.
     */
    open var awaitingBackground = false
    private fun requestLocation() {
        if (LocationPermissions.isGpsEnabled()) {
            LocationPermissions.ensureLocationPermission(this) { callback?.onCancelled()
                if (awaitingBackground) {
                    LocationPermissions.ensureBackgroundPermission(this) { callback?.onPermissionResult(it) }
                }
            }
        } else {
            LocationPermissions.showLocationSettingsDialog(this, supportFragmentManager, launcher)
        }
    }

    fun startLocationCheck() {
        // Registered before requestLocation so the permission sheet's answer can trigger the
        // runtime request.
        LocationPermissions.registerResultListener(this)
        requestLocation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty results count as refused, and so does a mixed result such as [GRANTED, DENIED].
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (requestCode == LocationPermissions.locationRequestCode) {
            // A refusal reruns the whole check from the GPS test, so the sheet asks again.
            if (!granted) {
                requestLocation()
            } else {
                callback?.onCancelled()
                if (awaitingBackground) {
                    LocationPermissions.ensureBackgroundPermission(this) { callback?.onPermissionResult(it) }
                }
            }
        } else if (requestCode == LocationPermissions.backgroundRequestCode) {
            callback?.onPermissionResult(granted)
        }
    }


    open var isResumePending: Boolean = true

    override fun onResume() {
        super.onResume()
        // While true, every resume registers the listener again and restarts the whole check.
        if (isResumePending) {
            startLocationCheck()
        }
    }
}
