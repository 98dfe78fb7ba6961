package sensor.offset.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.databinding.DetailsPanelBinding
import app.installer.ColorResolver
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorReadingState
import safeclick.setSafeClickListener
import sensor.offset.data.SensorStability
import sensor.offset.data.SensorSummary
import sensor.offset.data.SensorUiData

/**
 * Wraps a lazily inflated details panel for one sensor reading. The caller supplies data through
 * bind and then drives the card with applyState. Every button click passes the state that was on
 * screen to the single callback given to bind, so the caller chooses the next state.
 */
class SensorOffsetCardView(
    private val viewStubProxy: ViewStubProxy
) {

    /**
     * attachBinding assigns this on one of its two paths. Every renderer and helper reads it, so
     * none of them may run before it is assigned.
     */
    lateinit var binding: DetailsPanelBinding

    /**
     * Receives the state that was shown when a primary or retry button was clicked.
     */
    private var clickAction: ((SensorReadingState) -> Unit)? = null
    private var secondaryClickAction: ((SensorReadingState) -> Unit)? = null
    private var uiData: SensorUiData? = null
    /**
     * Written at the end of applyState, only after the matching renderer has run.
     */
    private var state: SensorReadingState = SensorReadingState.BEFORE_CHECK

    init {
        attachBinding()
    }

    // Reuses the binding if the stub is already inflated, otherwise inflates it and grabs the binding once ready.
    private fun attachBinding() {
        // An inflated stub is made visible again, and its existing binding is reused rather than
        // inflated a second time.
        if (viewStubProxy.isInflated) {
            viewStubProxy.root.visibility = View.VISIBLE
            (viewStubProxy.binding as? DetailsPanelBinding)?.let {
                binding = it
            }
        } else {
            // The listener is registered before inflate, so it is already in place when inflation
            // fires it.
            viewStubProxy.setOnInflateListener { _, inflatedView ->
                DataBindingUtil.getBinding<DetailsPanelBinding>(inflatedView)?.let {
                    binding = it
                }
            }
            viewStubProxy.viewStub?.inflate()
        }
    }

    /**
     * Resolved through binding on every read, so it has the same precondition as binding.
     */
    private val context get() = binding.root.context

    /* ---------------- Public API ---------------- */

    private fun setClickAction(action: (SensorReadingState) -> Unit) {
        clickAction = action
    }

    fun setSecondaryClickAction(action: (SensorReadingState) -> Unit) {
        secondaryClickAction = action
    }

    /**
     * The data is stored first so the result renderers can read its value later. The footer is
     * shown and the result panel hidden, then the texts are filled. Calling bindSensorData without
     * a summary resets the reading to "-" and the stability to unstable. applyState is not called,
     * so the buttons keep their previous setup.
     */
    fun bind(uiData: SensorUiData, clickAction: (SensorReadingState) -> Unit) {
        this.uiData = uiData
        setClickAction(clickAction)
        setContainerVisible(true)
        setResultVisible(false)
        bindUiData(uiData)
        bindSensorData()
    }

    fun applyState(newState: SensorReadingState) {
        when (newState) {
            // The check button reports BEFORE_CHECK back to clickAction.
            SensorReadingState.BEFORE_CHECK -> showCheckState {
                clickAction?.invoke(newState)
            }

            SensorReadingState.CHECKING -> showCheckingState()

            // Save reports STABLE_AND_NOT_SAVED, while retry reports BEFORE_CHECK to the same
            // clickAction. The caller therefore sees a retry as a new check request.
            SensorReadingState.STABLE_AND_NOT_SAVED -> showStableNotSavedState(
                onPrimaryClick = { clickAction?.invoke(newState) },
                onSecondaryClick = { clickAction?.invoke(SensorReadingState.BEFORE_CHECK) }
            )

            SensorReadingState.SAVED -> showSavedState()

            // Recheck reports FAILED_UNSTABLE, so the caller can tell it apart from a first check.
            SensorReadingState.FAILED_UNSTABLE -> showRecheckState {
                clickAction?.invoke(newState)
            }

            SensorReadingState.NOT_OPENED -> showNotOpenedState()
        }

        state = newState
    }

    /**
     * A null message hides the view. A non-null message is always stored, but it is shown only
     * when isError is true: setMessage("low", false) sets the text and leaves the view hidden.
     */
    fun setMessage(message: String?, isError: Boolean) {
        with(binding.titleText) {
            if (message == null) {
                visibility = View.GONE
                // This return leaves setMessage itself, not just the with block.
                return
            }

            text = message
            visibility = if (isError) View.VISIBLE else View.GONE
        }
    }

    /**
     * applyState(SAVED) switches to the result panel and clears the message. After that, the
     * summary line is shown holding the value.
     */
    fun showSavedValue(value: String) {
        applyState(SensorReadingState.SAVED)
        setTankValueVisible(true)
        showTankValue(value)
    }

    /* ---------------- State Renderers ---------------- */

    private fun showCheckingState() {
        setProgressVisible(true)
        // With no text argument the primary button keeps its previous label, such as "check",
        // while hidden and disabled. Clicks install an empty handler.
        setPrimaryButton(false, false)
        setSecondaryButton(false)
        setMessage(null, false)
    }

    private fun showStableNotSavedState(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit
    ) {
        setProgressVisible(false)
        setPrimaryButton(
            visible = true,
            enabled = true,
            text = getString(R.string.save),
            onClick = onPrimaryClick
        )
        setSecondaryButton(
            visible = true,
            text = getString(R.string.re_try),
            onClick = onSecondaryClick
        )
        setMessage(null, false)
    }

    private fun showSavedState() {
        // This hides the footer that holds the buttons; only bind makes it visible again.
        setContainerVisible(false)
        setResultVisible(true)
        showStableResult()
        setMessage(null, false)
    }

    private fun showNotOpenedState() {
        setContainerVisible(false)
        setResultVisible(true)
        // Reuses the result panel with the gray icon and hides the summary line.
        showUnstableResult()
        setMessage(null, false)
    }

    private fun showCheckState(onCheck: () -> Unit) {
        setProgressVisible(false)
        setPrimaryButton(true, true, getString(R.string.check), onCheck)
        setSecondaryButton(false)
        setMessage(null, false)
    }

    private fun showRecheckState(onRecheck: () -> Unit) {
        setProgressVisible(false)
        setPrimaryButton(true, true, getString(R.string.recheck), onRecheck)
        setSecondaryButton(false)
        setMessage(null, false)
    }

    /* ---------------- UI Helpers ---------------- */

    private fun setContainerVisible(visible: Boolean) {
        // The footer holds the range text and the buttons, while contentLayout holds the result.
        // bind and the SAVED and NOT_OPENED states switch between the two.
        binding.footerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setResultVisible(visible: Boolean) {
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.processing.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setPrimaryButton(
        visible: Boolean,
        enabled: Boolean,
        text: String? = null,
        onClick: (() -> Unit)? = null
    ) {
        with(binding.primaryButton) {
            // A null text keeps the label from the last call that supplied one.
            text?.let { this.text = it }
            isEnabled = enabled
            this.visibility = if (visible) View.VISIBLE else View.GONE
            // A new listener is installed on every call. When onClick is null, a click invokes
            // nothing.
            setSafeClickListener { onClick?.invoke() }
        }
    }

    private fun setSecondaryButton(
        visible: Boolean,
        text: String? = null,
        onClick: (() -> Unit)? = null
    ) {
        with(binding.secondaryButton) {
            text?.let { this.text = it }
            this.visibility = if (visible) View.VISIBLE else View.GONE
            // Follows the same rule as the primary button: the label is kept when text is null,
            // and the handler is replaced on every call.
            setSafeClickListener { onClick?.invoke() }
        }
    }

    /* ---------------- Data Binding ---------------- */

    private fun bindUiData(data: SensorUiData) {
        with(binding) {
            // A null value or label becomes an empty string.
            subtitleText.text = data.value.orEmpty()
            // The resource string takes minValue and maxValue as its two format arguments, in that
            // order.
            footerText.text = String.format(
                footerText.context.getString(R.string.should_between_value),
                data.minValue,
                data.maxValue
            )
            labelText.text = data.label.orEmpty()
        }
    }

    fun setReadingText(value: String?) {
        // A null reading is shown as "-".
        binding.hintText.text = value ?: "-"
    }

    fun bindSensorData(summary: SensorSummary? = null) {
        setReadingText(
            summary?.value
        )
        showCardCount()
        // Unless a summary with a stability is passed, the card shows the unstable style.
        showStability(summary?.stability ?: SensorStability.UNSTABLE)
    }


    private fun showStableResult() {
        binding.iconImage.setBackgroundResource(R.drawable.bg_green_sussess_rghit)
        // Reads the value stored by bind; if bind has not run, the text is empty.
        binding.valueText.text = uiData?.value.orEmpty()
    }

    private fun showUnstableResult() {
        binding.iconImage.setBackgroundResource(R.drawable.bg_gray_sussess_rghit)
        binding.valueText.text = uiData?.value.orEmpty()
        // Hides the summary line so a value from an earlier save does not remain visible.
        setTankValueVisible(false)
    }

    private fun showTankValue(value: String) {
        binding.summaryText.visibility = View.VISIBLE
        binding.summaryText.text = value
    }

    private fun setTankValueVisible(visible: Boolean) {
        binding.summaryText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showCardCount() {
        val view = binding.statusText
        // getText keeps any styling defined in the string resource.
        view.text = view.context.getText(R.string.card_cnt)
    }

    private fun showStability(stability: SensorStability) {
        val view = binding.detailText
        when (stability) {
            // Each branch sets the icon, rounded background, text color and label together, so
            // switching between them replaces all four.
            SensorStability.STABLE -> applyStableStyle(view)
            SensorStability.UNSTABLE -> applyUnstableStyle(view)
        }
    }

    private fun applyStableStyle(view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_green_cellular, 0, 0, 0)
        view.background = ColorResolver.createRoundedDrawable(
            context = view.context,
            backgroundColor = R.color.color_e7f4e8,
            cornerRadius = 8
        )
        view.setTextColor(
            ContextCompat.getColor(view.context, R.color.color_248E28)
        )
        view.text = view.context.getString(R.string.sensor_stable)
    }

    private fun applyUnstableStyle(view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_red_cellular, 0, 0, 0)
        view.background = ColorResolver.createRoundedDrawable(
            context = view.context,
            backgroundColor = R.color.color_ffeded,
            cornerRadius = 8
        )
        view.setTextColor(
            ContextCompat.getColor(view.context, R.color.color_d33636)
        )
        view.text = view.context.getString(R.string.sensor_unstable)
    }

    /**
     * Goes through context, so it must not be called before binding is assigned.
     */
    private fun getString(resId: Int): String =
        context.getString(resId)
}
