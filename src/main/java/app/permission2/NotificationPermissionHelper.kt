/*
 * Runs the notification permission flow for the home activity. checkAndRequestPermission launches
 * the POST_NOTIFICATIONS request on Android 13 or later when notifications are off; otherwise it
 * moves on to the activity's location check. A granted result also moves on to that check. A
 * denial leads to the rationale dialog, whose acceptance asks again, or to the notification
 * rationale. Separately, showSettingsDialog shows a bottom sheet whose button result, caught by
 * listenForSettingsResult, opens the full-screen intent settings. The activity is held weakly, so
 * every step does nothing once it is gone.
 */
package app.permission2

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import app.installer.NotificationUtils.Companion.openFullScreenIntentSettings
import app.installer.PrefsManager
import permission.PermissionUtils
import com.dorlevex.feature.home.ui.activity.ActivityHome
import java.lang.ref.WeakReference
import ui.notification.FullScreenNotificationSheet

class NotificationPermissionHelper(
    activity: ActivityHome,
) {

    /**
     * Though lazy, this is read while permissionLauncher is initialised, so it must stay declared
     * above that property.
     */
    private val activityRef = lazy { WeakReference(activity) }

    private fun getActivityRef() = activityRef.value

    private fun getActivity() = getActivityRef().get()

    /**
     * Counts launches for this helper instance only; a new helper starts again at zero.
     */
    private var requestCount = 0
    private var maxRequests = 2
    /**
     * Registration happens during construction, which the Activity Result API requires before the
     * activity is started, so the helper must be created early, such as in onCreate.
     */
    private val permissionLauncher =
        getActivity()?.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted -> onPermissionResult(this, isGranted) }

    /** Handle the result from notification permission **/
    private fun handlePermissionResult(isGranted: Boolean) {
        // Below Android 13 notification posting needs no runtime grant, so any result counts as
        // success there.
        if (isGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            finishFlow()
            return
        }

        //check permission rationale condition
        if (getActivity()?.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) == true) {
            getActivity()?.let {
                PermissionUtils.instance.showPermissionDialog(it) { onRationaleAccepted(this) }
            }
        } else {
            getActivity()?.let {
                PermissionUtils.instance.showNotificationRationale(
                    it
                )
            }
        }
    }

    /**
     * Handle the result from full screen notification permission
     */
    fun listenForSettingsResult() {
        // Results are tied to the activity's lifecycle, so this must be called before the sheet
        // can send its result.
        getActivity()?.let { activity ->
            activity.supportFragmentManager.setFragmentResultListener(
                FullScreenNotificationSheet.fullNotiBtnClickedKey,
                activity
            ) { _, result ->
                if (result.getBoolean(
                        FullScreenNotificationSheet
                            .notiAllowedClickKey,
                        false
                    )
                ) {
                    activity.openFullScreenIntentSettings()
                }
            }
        }
    } //end listenForSettingsResult

    /**
     * finish notification permission flow
     **/
    private fun finishFlow() {
        getActivity()?.startLocationCheck()
    }

    /**
     * Function to ask the user
     * to change the setting for Notification Permission
     **/
    fun showSettingsDialog() {
        getActivity()?.let { activity ->
            PrefsManager(activity).incrementFullScreenPreference()
            val bottomSheet = FullScreenNotificationSheet.newInstance(
                com.dorlevex.R.string.com_full_screen_titel,
                com.dorlevex.R.string.com_setting_btn,
                com.dorlevex.R.string.com_back_btn
            )
            // show dialog which redirect user to setting screen
            bottomSheet.show(
                activity.supportFragmentManager, FullScreenNotificationSheet::class.java.name
            )
        }
    }//end showSettingsDialog


    /**
     * check notification availability & permission
     */
    fun checkAndRequestPermission(
    ) {

        getActivity()?.applicationContext?.let {
            // Both checks must hold; an older device with notifications off skips the request and
            // finishes the flow.
            if (!NotificationManagerCompat
                    .from(it)
                    .areNotificationsEnabled()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                requestNotificationPermission()
            } else {
                finishFlow()
            }
        }
    }//end checkAndRequestPermission

    /**
     * Request for notification permission
     * */
    private fun requestNotificationPermission() {
        // With maxRequests 2, the first two calls launch the system prompt and the third shows the
        // rationale instead, for example after two denials followed by an accepted rationale.
        if (requestCount < maxRequests) {
            requestCount++
            permissionLauncher?.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            getActivity()?.let { PermissionUtils.instance.showNotificationRationale(it) }
        }
    }

    companion object {
        /**
         * Both helpers only forward to the instance methods used by the launcher callback and the
         * rationale dialog.
         */
        private fun onRationaleAccepted(notificationPermission: NotificationPermissionHelper) {
            notificationPermission.requestNotificationPermission()
        }

        private fun onPermissionResult(
            notificationPermission: NotificationPermissionHelper,
            isGranted: Boolean
        ) {
            notificationPermission.handlePermissionResult(isGranted)
        }
    }
}
