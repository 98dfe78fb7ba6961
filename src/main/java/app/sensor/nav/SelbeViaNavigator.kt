/*
 * Drives a multi-step fragment flow inside SelbeViaFulfilmentActivity. It swaps screens into the
 * content frame and keeps a step bar in step with a local index. The activity is held weakly, so
 * every method does nothing once it is gone. registerResultListeners chains the screens. A result
 * from the mapping screen stores a MAC id as the session key and opens the image upload screen.
 * The upload result then routes to either the offset screen or the sensor-check screen, depending
 * on the fuelBleFlow preference. That preference also sets the step count (6 or 5) and start's
 * first index (4 or 3).
 */
package app.sensor.nav

import android.content.Intent
import androidx.fragment.app.Fragment
import obdaTia.ObdaTiaFragment
import app.selbevia.ui.SelbeViaMappingFragment
import app.imageupload2.ImageUploadFragment
import app.installer.AppUtils
import app.installer.PrefsManager
import app.sensorcheck.SensorCheckPassFragment
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity
import com.dorlevex.feature.home.ui.activity.ActivityHome
import selbevia.offset.SensorOffsetFragment
import java.lang.ref.WeakReference
import pritador.PritaDorFragment

internal class SelbeViaNavigator(activity: SelbeViaFulfilmentActivity) {

    /**
     * -1 means start has not run yet; every show… method advances it by one and stepBack lowers it
     * by one.
     */
    private var stepIndex = -1
    private val activityRef: WeakReference<SelbeViaFulfilmentActivity> by lazy { WeakReference(activity) }

    private val activity: SelbeViaFulfilmentActivity?
        get() = activityRef.get()

    /**
     * Fixed once at construction, while start and routeToNextStep read the preference again on
     * each call.
     */
    private val stepCount: Int = if (isFuelBleFlowEnabled()) 6 else 5

    /**
     * finishAffinity closes this activity and those below it in the task, then ActivityHome is
     * started from the finishing activity.
     */
    fun finishToHome() {
        val act = activity ?: return
        act.finishAffinity()
        act.startActivity(Intent(act, ActivityHome::class.java))
    }

    private fun updateStepper(position: Int) {
        activity?.binding?.stepBar?.highlightRange(position, stepCount)
    }

    private fun advanceStep() {
        stepIndex++
        updateStepper(stepIndex)
    }

    /**
     * The fragment's tag is also used as its back-stack entry name, which is what lets
     * popMappingFragment find the mapping screen by "SelbeViaMappingFragment". The keyboard is
     * hidden before the swap.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val act = activity ?: return
        AppUtils.hideKeyboard(act, act.currentFocus)
        act.supportFragmentManager.beginTransaction()
            .replace(act.binding.contentFrame.id, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /** Fuel sensor BLE flow step */
    private fun showSensorStep() {
        advanceStep()
        replaceFragment(SensorOffsetFragment.newInstance(), SensorOffsetFragment.tag)
    }

    fun showSensorSetupStep() {
        advanceStep()
        replaceFragment(SensorCheckPassFragment.newInstance(), SensorCheckPassFragment.TAG)
    }

    /**
     * On the first call, the index jumps straight to stepCount − 2: with the fuel flow, 6 steps
     * give index 4, and a following showMappingScreen moves it to 5. Later calls just advance by
     * one. The back stack is popped by the mapping screen's name before ObdaTiaFragment is shown.
     */
    fun start() {
        if (stepIndex == -1) {
            stepIndex = if (isFuelBleFlowEnabled()) 4 else 3
            updateStepper(stepIndex)
        } else {
            advanceStep()
        }
        popMappingFragment()
        replaceFragment(ObdaTiaFragment.newInstance(), ObdaTiaFragment.passTag)
    }

    fun showMappingScreen(vehicleId: String, orderId: String) {
        advanceStep()
        replaceFragment(SelbeViaMappingFragment.newInstance(vehicleId, orderId), "SelbeViaMappingFragment")
    }

    private fun showSensorConnectionStep() {
        advanceStep()
        replaceFragment(ImageUploadFragment(), ImageUploadFragment.fragmentTag)
    }

    fun showCompletionStep() {
        advanceStep()
        replaceFragment(PritaDorFragment.newInstance(), PritaDorFragment.fragmentTag)
    }

    fun stepBack() {
        stepIndex--
        updateStepper(stepIndex)
    }

    /** Routes to the correct sensor step based on the active BLE flow. */
    private fun routeToNextStep() {
        if (isFuelBleFlowEnabled()) showSensorStep() else showSensorSetupStep()
    }

    /**
     * Both listeners are tied to the activity's lifecycle, so results are delivered only while it
     * is at least started. This must be called before the mapping or upload screens post their
     * results.
     */
    fun registerResultListeners() {
        val act = activity ?: return

        act.supportFragmentManager.setFragmentResultListener(
            "SelbeViaMappingFragmentCONTINUE", act
        ) { requestKey, bundle ->
            when (requestKey) {
                "SelbeViaMappingFragmentCONTINUE" -> {
                    // The MAC id may be null when the bundle lacks the key; it is passed to
                    // setSessionKey as is, before the upload screen opens.
                    val macId = bundle.getString("SelbeViaMappingFragmentMACID")
                    act.viewModel.setSessionKey(macId)
                    showSensorConnectionStep()
                }
            }
        }

        // routes to the next sensor step on this fragment's result
        act.supportFragmentManager.setFragmentResultListener(
            ImageUploadFragment.continueClickTag, act
        ) { _, _ -> routeToNextStep() }


    }

    fun styleStepper() {
        activity?.binding?.stepBar?.setSteps(stepCount, 0, R.color.color_248E28)
    }

    /**
     * The title is set and the home button enabled only when setSupportActionBar yields an action
     * bar; a null subtitle gives an empty title.
     */
    fun setupToolbar(subtitle: String?) {
        val act = activity ?: return
        act.binding.toolbar.setContentInsetStartWithNavigation(0)
        act.setSupportActionBar(act.binding.toolbar)
        act.supportActionBar?.let { bar ->
            act.title = subtitle ?: ""
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setDisplayShowHomeEnabled(true)
            bar.setHomeButtonEnabled(true)
        }
        act.binding.toolbar.setNavigationOnClickListener { act.onBackPressed() }
    }

    /** Returns true when the fuel sensor BLE flow (6 steps) is enabled. */
    private fun isFuelBleFlowEnabled(): Boolean =
        PrefsManager(MyApplication.getInstance()?.applicationContext).fuelBleFlow

    /**
     * Runs on every start, so it uses the name given in showMappingScreen; it does nothing if the
     * activity is gone.
     */
    private fun popMappingFragment() {
        activity?.supportFragmentManager?.popBackStack("SelbeViaMappingFragment", 1)
    }
}
