/*
 * Drives a sensor-check panel, inflated from a view stub, through SealStatus states. The
 * constructor inflates or reuses the stub and captures its data binding. start then fills the MAC
 * address, wires the test button and enters INIT. Each setState call rewrites title, note,
 * progress, result and button, then reports the old and new state to an optional listener.
 */
package app.sensorcheck

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.databinding.SensorCheckBaseBinding
import app.seal.SealStatus
import safeclick.setSafeClickListener
import com.dorlevex.R

class SensorCheckPanel(
    private val viewStubProxy: ViewStubProxy
) {

    /**
     * Set from the stub's data binding during construction; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SensorCheckBaseBinding

    private var currentState: SealStatus? = null
    /**
     * Receives (previous, new) on each setState; on the first call both arguments are the new
     * state.
     */
    private var stateListener: ((SealStatus, SealStatus) -> Unit)? = null

    init {
        setupBinding()
    }

    private fun setButtonState(button: Button, enabled: Boolean) {
        button.isEnabled = enabled
        val colorRes = if (enabled) R.color.color_248E28 else R.color.color_248E28_10
        button.setBackgroundColor(ContextCompat.getColor(button.context, colorRes))
    }

    private fun getString(stringResId: Int): String = binding.root.context.getString(stringResId)

    private fun setupBinding() {
        // The listener is registered before inflate() so the binding is captured during inflation;
        // if viewStub is null nothing inflates and binding stays unset.
        if (!viewStubProxy.isInflated) {
            viewStubProxy.setOnInflateListener { _, view -> onStubInflated(view) }
            viewStubProxy.viewStub?.inflate()
        } else {
            viewStubProxy.root.visibility = View.VISIBLE
            (viewStubProxy.binding as? SensorCheckBaseBinding)?.let {
                binding = it
            }
        }
    }

    private fun onStubInflated(view: View) {
        DataBindingUtil.getBinding<SensorCheckBaseBinding>(view)?.let {
            binding = it
        }
    }


    /**
     * Null or empty text keeps the current label; visible=false uses GONE, so the button gives up
     * its layout space.
     */
    private fun updateTestButton(text: String? = null, visible: Boolean = true, enabled: Boolean = true,) = binding.mbTesting.run {
        visibility = if (visible) View.VISIBLE else View.GONE
        if (!text.isNullOrEmpty()) this.text = text
        setButtonState(this, enabled)
    }

    /**
     * Each click hides the old result before calling back, so a retry starts without the previous
     * message.
     */
    private fun bindTestingButton(onCheckClick: () -> Unit) = binding.mbTesting.setSafeClickListener {
        binding.resultText.visibility = View.GONE
        onCheckClick.invoke()
    }

    /**
     * Null or empty text picks the checking or idle title by isChecking; any other text is shown
     * as given.
     */
    private fun setTitle(isChecking: Boolean, text: String? = null) {
        binding.checkSensorText.text = if (text.isNullOrEmpty()) {
            if (isChecking) binding.checkSensorText.context.getString(R.string.checking_sensor)
            else binding.checkSensorText.context.getString(R.string.check_sensor)
        } else text
    }

    private fun setMacAddress(macAddress: String) {
        binding.macAddressText.text = macAddress
    }

    /**
     * Null or empty text keeps the current text, but the color and the leading icon always follow
     * isErrorMode: red with the error icon, or green with the check.
     */
    fun updateResult(
        text: String? = null,
        visible: Boolean = true,
        isErrorMode: Boolean = false
    ) {
        binding.resultText.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            if (!text.isNullOrEmpty()) this.text = text
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    if (isErrorMode) R.color.color_c93e38 else R.color.color_248E28
                )
            )
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this.context,
                    if (isErrorMode) R.drawable.ic_error_red else R.drawable.check_circle_24
                ), null, null, null
            )
        }
    }

    /**
     * Null or empty text hides the view, yet its text is still replaced with the formatted note.
     */
    private fun setNote(text: String?) {
        binding.statusText.apply {
            visibility = if (text.isNullOrEmpty()) View.GONE
            else View.VISIBLE
            setText(
                String.format(
                    context.getString(R.string.note_colon_msg),
                    text
                )
            )
        }
    }

    /**
     * With visible=false the progress value is still applied, which INIT uses to reset it to 0
     * while hidden.
     */
    fun updateProgress(progress: Int, visible: Boolean = true) {
        binding.progressIndicator.run {
            visibility = if (visible) View.VISIBLE else View.GONE
            setProgressCompat(progress, true)
        }
    }

    /**
     * Set the listener before calling this if it should see the INIT transition, which fires as
     * (INIT, INIT).
     */
    fun start(macAddress: String, onCheckClick: () -> Unit){
        setMacAddress(macAddress)
        bindTestingButton(onCheckClick)
        setState(SealStatus.INIT)
    }


    fun setStateListener(listener: (SealStatus, SealStatus) -> Unit) {
        this.stateListener = listener
    }

    fun setState(newState: SealStatus) {
        when (newState) {
            SealStatus.INIT -> {
                setTitle(false)
                setNote(getString(R.string.plz_dip_sensor_start))
                updateProgress(0, false)
                updateResult(visible = false)
                updateTestButton(binding.root.context.getString(R.string.start_testing), true, true)
            }

            SealStatus.START_LOADING -> {
                setTitle(true)
                setNote(null)
                updateProgress(0, true)
                updateResult(visible = false)
                updateTestButton( visible = true, enabled = false)
            }
            // LOADING leaves progress untouched, so values pushed through updateProgress stay
            // shown.
            SealStatus.LOADING -> {
                setTitle(true)
                setNote(null)
                updateResult(visible = false)
                updateTestButton( visible = true, enabled = false)
            }

            // SUCCESS hides the button and fills progress to 100; FAILED keeps it enabled with the
            // retry label.
            SealStatus.SUCCESS -> {
                setTitle(true)
                setNote(null)
                updateResult(getString(R.string.successful))
                updateTestButton(null, false)
                updateProgress(100)
            }

            SealStatus.FAILED -> {
                setTitle(true)
                setNote(null)
                updateResult(getString(R.string.plz_dip_sensor), true, true)
                updateTestButton(getString(R.string.re_try), true, true)
                updateProgress(100)
            }
        }

        // currentState is updated last so the listener gets the old state; for example, INIT then
        // START_LOADING gives (INIT, START_LOADING).
        stateListener?.invoke(currentState ?: newState, newState)
        currentState = newState
    }
}
