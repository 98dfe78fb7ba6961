/*
 * Drives parts of a SelmeLinFragment screen from outside the fragment. It manages a seek bar that
 * users cannot drag and that fills only when SIM mapping is reported correct. It also sets up
 * labels and images and runs an order check that may show a warning bottom sheet. The fragment is
 * held through a WeakReference, and each UI method returns early once the fragment has been
 * collected. loadConfirmation reports its outcome through a Boolean callback on the main thread.
 */
package app.ixmelia

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.dorlevex.R
import confirmation.sheet.ConfirmationBottomSheetHelper
import app.installer.CoroutineContextHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orders.api.OrderValidationApi
import selmelin.SelmeLinFragment

class IxmeLiaPresenter(fragment: SelmeLinFragment) {
    private val fragmentRefLazy by lazy { WeakReference(fragment) }

    private val fragment: WeakReference<SelmeLinFragment>
        get() = fragmentRefLazy

    fun initSeekBar() {
        val fragment = fragment.get() ?: return

        with(fragment.sbDeviceSimMappingCheck) {
            setPadding(5, 0, 5, 0)
            // The listener returns true for every event, so touches are consumed and progress
            // changes only through code.
            setOnTouchListener { v, event ->
                consumeTouch(v, event)
            }
            progress = 0
        }
    }

    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        //do nothing to prevent manual update from UI
        return true
    }

    fun loadConfirmation(
        repo: OrderValidationApi,
        uid: String?,
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        block: (Boolean) -> Unit
    ) {
        // A null or empty uid reports false at once, on the calling thread, and no request is
        // made.
        if (uid.isNullOrEmpty()) return block(false)

        // The coroutine is tied to the owner's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed. The call runs on IO, and results are passed back on Main.
        owner.lifecycle.coroutineScope.launch(Dispatchers.IO + CoroutineContextHolder.coroutineContext) {
            val response = repo.validateOrder(uid)
            // Only a success flag of true counts; a null response or a false flag goes to the else
            // branch and reports false.
            if (response?.success == true) {
                withContext(Dispatchers.Main) {
                    // If the data holds a warning sheet, false is reported through the lambda
                    // handed to the sheet helper; with no sheet, true is reported directly.
                    response.data?.warningBottomSheet?.let {
                        ConfirmationBottomSheetHelper.showSheet(
                            fragmentManager,
                            owner,
                            it
                        ) {
                            block(false)
                        }
                    } ?: run {
                        block(true)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    block(false)
                }
            }
        }
    }

    fun bindLabels() {
        val fragment = fragment.get() ?: return
        fragment.obdLayout.visibility = View.VISIBLE
        fragment.obdLayout2.visibility = View.VISIBLE
        fragment.tvImg10.setText(R.string.txt_fuse_box)
        fragment.tvImg11.setText(R.string.device_placement_photo)
        fragment.tvImg12.setText(R.string.ag_ign_wire_connection)
        // Each image view is paired with a string key that is passed to loadCachedImage.
        fragment.loadCachedImage(fragment.ivAgPlacement, "device_ag_placement_img")
        fragment.loadCachedImage(fragment.ivAgAllWiring, "device_ag_all_wiring_img")
        fragment.loadCachedImage(fragment.ivAgMainWire, "device_ag_main_wire_connection_img")
        fragment.loadCachedImage(
            fragment.ivAgEarthingWire,
            "device_ag_earthing_wire_connection_img"
        )

        fragment.loadCachedImage(fragment.ivImg12, "device_ag_ign_wire_connection")
        fragment.loadCachedImage(fragment.ivImg10, "device_fuse_img")
        fragment.loadCachedImage(fragment.ivImg11, "device_placement_img")

        fragment.loadDeviceHealth(fragment.vehicleNumber)
    }

    /**
     * Animation length in milliseconds, so progress runs from 0 to 100 over 4 seconds, about 25
     * units per second.
     */
    private val SEEK_DURATION_MS = 4_000
    private fun startProgressAnimation(v: SeekBar) {
        with(v) {
            max = 100
            ValueAnimator.ofInt(0, max).apply {
                duration = SEEK_DURATION_MS.toLong()
                addUpdateListener {
                    updateProgress(v, it)
                }
                start()
            }
        }
    }

    private fun updateProgress(v: SeekBar, animation: ValueAnimator) {
        // ofInt produces Int values, so the cast holds; each frame copies the value into the bar.
        val progress = animation.animatedValue as Int
        v.progress = progress
    }

    fun updateDeviceVisibility(save: Boolean?) {
        val fragment = fragment.get() ?: return
        // The layout is shown only when mapping is required and save is exactly true; a null or
        // false save hides it.
        if (fragment.ixmeLiaRequired && save == true) fragment.simMappingLayout.visibility = View.VISIBLE
        else fragment.simMappingLayout.visibility = View.GONE
        // Runs whether or not the layout is visible, so the bar state is refreshed on every call.
        updateIxmeLia(fragment.simMappingCorrect)
    }

    private fun updateIxmeLia(ixmeLiaState: Boolean?) {
        val fragment = fragment.get() ?: return
        when (ixmeLiaState) {
            // Unknown and failed states are handled alike: the error text is shown and the bar is
            // reset to zero.
            null, false -> {
                fragment.simMappingErrText.visibility = View.VISIBLE
                fragment.sbDeviceSimMappingCheck.progress = 0
            }

            true -> {
                fragment.simMappingErrText.visibility = View.GONE
                // Each true update starts a new animator from 0, so repeated calls restart the
                // fill.
                startProgressAnimation(fragment.sbDeviceSimMappingCheck)
            }
        }
    }
}
