/*
 * Drives a tank-check card held in a ViewStub. Construction inflates or reuses the
 * VehicleSummaryBaseBinding. bind() stores the callbacks, writes the capacity and label, and
 * resets the card to BEFORE_CHECK. setState then rearranges buttons, info block, error text and
 * image container for each ImageCheckState. Every state except SAVED sets the info block, the
 * error text and all three buttons explicitly, so those controls carry nothing over from the
 * previous state. The image preview is one lazily built component, reused each time it is shown.
 */
package obdaTia

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.databinding.VehicleSummaryBaseBinding
import com.dorlevex.R
import com.dorlevex.common.adapter.SingleImageUploadComponentView
import ocr.check.ImageCheckState
import safeclick.setSafeClickListener

internal class TankCheckSection(
    private val viewStubProxy: ViewStubProxy,
) {
    lateinit var binding: VehicleSummaryBaseBinding

    /**
     * Stay null until bind(); clicks before that do nothing. Each callback is read at click time,
     * not when the listener is set.
     */
    private var clickAction: ((ImageCheckState) -> Unit)? = null
    private var imageClickAction: ((String) -> Unit)? = null
    private var editClickAction: (() -> Unit)? = null

    /**
     * Created on first access in showImage. Its cross returns the card to the take-image view,
     * which binds it again with a null path.
     */
    private val uploadComponent by lazy {
        if (!this::binding.isInitialized) null else {
            SingleImageUploadComponentView(binding.vImageContainer.context).apply {
                setUploadText(binding.root.context.getString(R.string.take_image))
                setCancellable(true)
                onCrossClick = { showStableTakeImage() }
            }
        }
    }

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        if (!viewStubProxy.isInflated) {
            viewStubProxy.setOnInflateListener { _, inflatedView -> onBindingInflated(inflatedView) }
            viewStubProxy.viewStub?.inflate()
        } else {
            viewStubProxy.root.visibility = View.VISIBLE
            @Suppress("UNCHECKED_CAST")
            (viewStubProxy.binding as? VehicleSummaryBaseBinding)?.let {
                binding = it
            }
        }
    }

    private fun onBindingInflated(view: View) {
        DataBindingUtil.getBinding<VehicleSummaryBaseBinding>(view)?.let {
            binding = it
        }
    }

    private fun setIsAdditionalReading(visible: Boolean) {
        binding.attendanceLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setClickAction(action: ((ImageCheckState) -> Unit)?) {
        clickAction = action
    }


    private fun setImageClickAction(action: ((String) -> Unit)?) {
        imageClickAction = action
    }

    private fun setEditClickAction(action: (() -> Unit)?) {
        editClickAction = action
    }

    private fun getString(stringResId: Int): String =
        binding.root.context.getString(stringResId)

    /**
     * clickAction receives the state that produced the button. In BEFORE_SAVED, the primary button
     * reports BEFORE_SAVED and retry reports BEFORE_CHECK, so the owner chooses the next step.
     * Unlisted states leave the card unchanged.
     */
    fun setState(state: ImageCheckState) {
        when(state){
            ImageCheckState.BEFORE_CHECK -> showCheckState { clickAction?.invoke(state) }
            ImageCheckState.CHECKING -> showCheckingState()
            ImageCheckState.STABLE_TAKE_IMAGE -> showStableTakeImage()
            ImageCheckState.BEFORE_SAVED -> showSaveFailure(
                primaryAction = { clickAction?.invoke(state) },
                retryAction = { clickAction?.invoke(ImageCheckState.BEFORE_CHECK) }
            )
            // SAVED hides the whole root through setContentVisible(false); only bind() in this
            // class makes it visible again.
            ImageCheckState.SAVED -> resetState()
            ImageCheckState.FAILED_UNSTABLE -> showUnstableState { clickAction?.invoke(state) }
            else -> {}
        }
    }

    private fun resetState() {
        setContentVisible(false)
        setRetryButton(false)
        setEditButtonVisible(false)
        clearImageContainer()
    }

    private fun showCheckState(action: () -> Unit) {
        setResultText(null)
        setInfoVisible(false)
        showError(null)
        setPrimaryButton(true, true, getString(R.string.check), action)
        setRetryButton(false)
        setEditButtonVisible(false)
        clearImageContainer()
    }

    /**
     * The result text is left as it was, so a previous value stays on screen while checking.
     */
    private fun showCheckingState() {
        setInfoVisible(true)
        showError(null)
        setPrimaryButton(false, false)
        setRetryButton(false)
        setEditButtonVisible(false)
        clearImageContainer()
    }

    private fun showStableTakeImage() {
        showImage()
        setInfoVisible(false)
        showError(null)
        setPrimaryButton(false, false)
        setRetryButton(false)
        setEditButtonVisible(true)
    }

    /**
     * The image container is not cleared, so a preview shown earlier stays next to the save and
     * retry buttons.
     */
    private fun showSaveFailure(
        primaryAction: () -> Unit,
        retryAction: () -> Unit
    ) {
        setInfoVisible(false)
        showError(null)
        setPrimaryButton(true, true, getString(R.string.save), primaryAction)
        setRetryButton(true, getString(R.string.re_try), retryAction)
        setEditButtonVisible(true)
    }

    private fun showUnstableState(action: () -> Unit) {
        showError(getString(R.string.unstable_sensor_re_check))
        setInfoVisible(false)
        setPrimaryButton(true, true, getString(R.string.recheck), action)
        setRetryButton(false)
        setEditButtonVisible(true)
    }

    fun setResultText(text: String?) {
        // Null or empty text shows "-": setResultText("") displays "-", and setResultText("12")
        // displays "12".
        binding.totalVehicleCount.text = text.takeIf { !it.isNullOrEmpty() } ?: "-"
    }

    private fun setInfoVisible(visible: Boolean) {
        binding.includedLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPrimaryButtonEnabled(enabled: Boolean) {
        binding.installationButton.isEnabled = enabled
    }

    private fun setPrimaryButton(
        visible: Boolean,
        enabled: Boolean,
        text: String? = null,
        action: (() -> Unit)? = null
    ) {
        binding.installationButton.apply {
            if (text != null) {
                this.text = text
            }
            setPrimaryButtonEnabled(enabled)
            this.visibility = if (visible) View.VISIBLE else View.GONE
            // The listener is replaced on every call; with a null action the button stays
            // clickable but does nothing.
            setSafeClickListener {
                action?.invoke()
            }
        }
    }

    private fun setRetryButton(
        visible: Boolean,
        text: String? = null,
        action: (() -> Unit)? = null
    ) {
        binding.mideMexButton.apply {
            if (text != null) {
                this.text = text
            }
            this.visibility = if (visible) View.VISIBLE else View.GONE
            setSafeClickListener {
                action?.invoke()
            }
        }
    }

    private fun clearImageContainer() {
        binding.vImageContainer.apply {
            // Emptying first also detaches the reused upload component, so showImage can add it
            // again.
            removeAllViews()
            visibility = View.GONE
        }
    }



    private fun setEditButtonVisible(visible: Boolean) {
        binding.backIcon.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            setSafeClickListener {
                editClickAction?.invoke()
            }
        }
    }

    fun setContentVisible(visible: Boolean) {
        if (viewStubProxy.isInflated) {
            viewStubProxy.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The callbacks are stored before setState so BEFORE_CHECK's button reaches them.
     * setContentVisible(true) comes last so a card hidden by SAVED reappears.
     */
    fun bind(
        tankCapacity: String,
        isAdditionalReading: Boolean,
        clickAction: (ImageCheckState) -> Unit,
        imageClickAction: (String) -> Unit,
        editClickAction: () -> Unit
    ) {
        setClickAction(clickAction)
        setImageClickAction(imageClickAction)
        setEditClickAction(editClickAction)
        setTankCapacity(tankCapacity)
        setIsAdditionalReading(isAdditionalReading)
        setState(ImageCheckState.BEFORE_CHECK)
        setContentVisible(true)
    }

    fun setTankCapacity(tankCapacity: String) {
        // Appends a space and "L": "40" becomes "40 L".
        binding.wrongVehicleLabel.text = "$tankCapacity L"
    }

    fun showError(text: String?) {
        binding.attendanceCount.apply {
            // Null or empty text hides the error view; any other text shows it.
            this.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.text = text
        }
    }

    fun showImage(path: String? = null) {
        // The label is an empty string and the third callback does nothing; taps on the image go
        // to imageClickAction, which is null before bind().
        uploadComponent?.bind(path, "", {}, imageClickAction)
        binding.vImageContainer.apply {
            // A view can have only one parent, so the component is removed before it is added
            // again.
            removeAllViews()
            addView(uploadComponent)
            visibility = View.VISIBLE
        }
    }
}
