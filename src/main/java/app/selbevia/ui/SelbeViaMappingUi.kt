/*
 * Drives a MAC-address entry form inflated from a ViewStubProxy, forwarding connect, scan, rescan
 * and text-change events to a UiChangeListener. The constructor binds the stub at once, so binding
 * is ready before any other method runs, provided the inflated view carries a ProgressFormBinding.
 * Callers then run setupListeners once and toggle the processing group, connect button and shared
 * scan/rescan button as the flow advances.
 */
package app.selbevia.ui

import android.graphics.Color
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.databinding.ProgressFormBinding
import app.installer.ColorResolver
import android.text.InputFilter
import safeclick.setSafeClickListener
import com.dorlevex.R

class SelbeViaMappingUi(
    private val viewStubProxy: ViewStubProxy,
    private val selbeViaMappingUiChangeListener: UiChangeListener
) {

    interface UiChangeListener {
        fun onConnect(): Unit
        fun onScan(): Unit
        fun onRescan(): Unit
        fun onMacAddressChanged(imei: String): Unit
    }

    /**
     * Assigned during construction by initBinding; if the stub yields no ProgressFormBinding it
     * stays unset and any access throws.
     */
    lateinit var binding: ProgressFormBinding

    init {
        initBinding()
    }

    private fun styleRescanButton() {
        binding.cancelButton.apply {
            setTextColor(Color.BLACK)
            iconTint = android.content.res.ColorStateList.valueOf(Color.BLACK)
            backgroundTintList = android.content.res.ColorStateList.valueOf(resources.getColor(R.color.color_ebedf1))
        }
    }

    private fun styleScanButton() {
        binding.cancelButton.apply {
            setTextColor(Color.WHITE)
            iconTint = android.content.res.ColorStateList.valueOf(Color.WHITE)
            background = ColorResolver.createStrokedRoundedDrawable(
                context,
                R.color.color_248E28,
                R.color.color_d7d7d7,
                8,
                2
            )
        }
    }


    fun showProcessing() {
        binding.processingGroup.visibility = View.VISIBLE

        binding.connectButton.visibility = View.GONE
    }

    /**
     * Always shows the connect button, even if hideConnectButton ran earlier.
     */
    fun hideProcessing() {
        binding.processingGroup.visibility = View.GONE
        binding.connectButton.visibility = View.VISIBLE
    }

    fun showConnectButton() {
        binding.connectButton.visibility = View.VISIBLE
    }

    fun hideConnectButton() {
        binding.connectButton.visibility = View.GONE
    }


    private var macTextWatcher: TextWatcher? = null
    /**
     * cancelButton doubles as the scan button; this sets its listener, label and green stroked
     * style.
     */
    private fun enableScanBtn() {
        binding.cancelButton.apply {
            setSafeClickListener {
                selbeViaMappingUiChangeListener.onScan()
            }
            setText(R.string.scan)
            styleScanButton()
        }
    }

    /**
     * Replaces the scan listener and style with the rescan ones but leaves the label unchanged.
     */
    fun enableRescanBtn() {
        binding.cancelButton.apply {
            setSafeClickListener {
                selbeViaMappingUiChangeListener.onRescan()
            }
            styleRescanButton()
        }
    }

    /**
     * Meant to run once: each call appends another AllCaps filter and another text watcher, so
     * onMacAddressChanged would fire once per call.
     */
    fun setupListeners() {
        // Set up the uppercase input
        binding.etMacAddress.filters += InputFilter.AllCaps()

        // Set up text change listener
        macTextWatcher = binding.etMacAddress.addTextChangedListener(afterTextChanged = {
            selbeViaMappingUiChangeListener.onMacAddressChanged(it.toString())
        })

        // Set up connect button
        binding.connectButton.apply {
            setSafeClickListener {
                // Focus leaves the MAC field before the listener's onConnect runs.
                binding.etMacAddress.clearFocus()
                selbeViaMappingUiChangeListener.onConnect()
            }
        }

        // Set up scan button
        enableScanBtn()

        hideConnectButton()
    }

    fun setMacAddress(macAddress: String) {
        // setText fires the watcher, so onMacAddressChanged also receives this value once
        // listeners are set.
        binding.etMacAddress.setText(macAddress)
        binding.etMacAddress.setSelection(macAddress.length)
    }

    fun setErrorMsg(text: String?) {
        binding.hintText.apply {
            this.text = text
            // Null or blank text hides the hint; anything else shows it in the error color.
            visibility = if (text.isNullOrBlank().not()) View.VISIBLE else View.GONE
            setTextColor(resources.getColor(R.color.color_e31c0e))
        }
    }

    private fun initBinding() {
        viewStubProxy.run {
            // inflate calls the listener synchronously, so binding is assigned before the
            // constructor returns.
            if (!isInflated) {
                setOnInflateListener(::onViewStubInflated)
                viewStub?.inflate()
            } else {
                // Already inflated: reuse the binding ViewStubProxy kept and make the root visible
                // again.
                root.visibility = View.VISIBLE
                (viewStubProxy.binding as? ProgressFormBinding)?.let {
                    this@SelbeViaMappingUi.binding = it
                }
            }
        }
    }

    private fun onViewStubInflated(stub: ViewStub, view: View) {
        DataBindingUtil.getBinding<ProgressFormBinding>(view)?.let {
            binding = it
        }
    }
}
