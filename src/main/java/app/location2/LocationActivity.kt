package app.location2

import android.content.Intent
import app.base.DebouncedClickActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

open class LocationActivity : DebouncedClickActivity() {
    /**
     * When the settings screen returns, the check restarts whatever the result, so GPS is tested
     * again.
     */
    private val launcher = registerForActivityResult(StartActivityForResult()) {
        requestLocation()
    }
    var callback: LocationCallback? = null

    open var awaitingBackground = false
    private fun requestLocation() {
        if (LocationPermissions.isGpsEnabled()) {
            // onCancelled fires even when foreground permission is already held; the background
            // step follows only if awaitingBackground.
            LocationPermissions.ensureLocationPermission(this) { callback?.onCancelled()
                if (awaitingBackground) {
                    LocationPermissions.ensureBackgroundPermission(this) { callback?.onPermissionResult(it) }
                }
            }
        } else {
            // With GPS off, no permission is requested until the user returns from settings.
            LocationPermissions.showLocationSettingsDialog(this, supportFragmentManager, launcher)
        }
    }

    fun startLocationCheck() {
        // The listener must exist before the permission dialog can post its result.
        LocationPermissions.registerResultListener(this)
        requestLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LocationPermissions.locationRequestCode) {
            // Any result except RESULT_CANCELED reruns the whole check from the GPS test.
            if (resultCode != RESULT_CANCELED) {
                requestLocation()
            } else {
                callback?.onCancelled()
                if (awaitingBackground) {
                    LocationPermissions.ensureBackgroundPermission(this) { callback?.onPermissionResult(it) }
                }
            }
        } else if (requestCode == LocationPermissions.backgroundRequestCode) {
            // Passes true when the result is RESULT_CANCELED.
            callback?.onPermissionResult(resultCode == RESULT_CANCELED)
        }
    }


    /**
     * Defaults to true, so every onResume repeats the check until a subclass clears it.
     */
    open var isResumePending: Boolean = true

    override fun onResume() {
        super.onResume()
        if (isResumePending) {
            startLocationCheck()
        }
    }
}
