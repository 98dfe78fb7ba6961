/*
 * Manages a detail row inside a view stub that lists an identifier with its tank capacity, an edit
 * icon and an optional portion size. The stub is set up as in NetworkStatusSection, by inflating
 * it with a listener or by reusing an existing binding. bindMacAddress puts the row into its
 * starting state: the title is set, the capacity shows the add label and the portion size is
 * hidden. setTankCapacity then switches between two modes. With a value, the text is black with an
 * " L" suffix and the edit icon runs editCapacity; without one, green add text runs addCapacity.
 */
package obdaTia

import android.view.View
import android.view.ViewStub
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.databinding.DetailRowBinding
import com.dorlevex.R
import safeclick.setSafeClickListener

class TankCapacitySection(private val viewStubProxy: ViewStubProxy) {
    lateinit var binding: DetailRowBinding

    init {
        setupViewStub()
    }

    private fun getLocalizedString(@StringRes stringResId: Int): String {
        return binding.root.context.getString(stringResId)
    }

    private fun setupViewStub() {
        if (!viewStubProxy.isInflated) {
            viewStubProxy.setOnInflateListener(this::onStubInflated)
            viewStubProxy.viewStub?.inflate()
        } else {
            // An already inflated stub will not inflate again, so its existing binding is taken
            // directly instead of waiting for the listener.
            viewStubProxy.root.isVisible = true
            (viewStubProxy.binding as? DetailRowBinding)?.let { binding = it }
        }
    }

    private fun onStubInflated(stub: ViewStub, view: View) {
        binding = DataBindingUtil.getBinding(view) ?: return
    }

    private fun setTitleText(value: String?) {
        binding.primaryText.text = value
    }

    /**
     * The click listener is installed even while the icon is hidden, and a null callback makes a
     * click do nothing.
     */
    private fun setTankEdit(value: Boolean, callback: (() -> Unit)? = null) {
        binding.iconImage.apply {
            isVisible = value
            setSafeClickListener {
                callback?.invoke()
            }
        }
    }

    // A set capacity is shown as text with the edit action; otherwise the text itself offers "add".
    fun setTankCapacity(
        value: String?,
        addCapacity: (() -> Unit)? = null,
        editCapacity: (() -> Unit)? = null
    ) {
        binding.quinaryText.apply {
            // For example, value "45" shows "45 L" in black, while null or "" shows the add string
            // in green.
            val capacityText = if (!value.isNullOrEmpty()) {
                setTankEdit(true, editCapacity)
                // An empty listener replaces any earlier add action, so tapping the capacity text
                // no longer triggers addCapacity once a value exists.
                setSafeClickListener { }
                setTextColor(ContextCompat.getColor(context, R.color.color_black))
                "${value} L"
            } else {
                setTankEdit(false)
                setTextColor(ContextCompat.getColor(context, R.color.color_248E28))
                setSafeClickListener {
                    addCapacity?.invoke()
                }
                getLocalizedString(R.string.plus_add)
            }
            text = capacityText
        }
    }

    fun bindMacAddress(
        mac: String,
        addCapacity: (() -> Unit)?,
        editCapacity: (() -> Unit)?
    ) {
        setTitleText(mac)
        setTankCapacity(null, addCapacity, editCapacity)
        setTankEdit(false)
        // This hides both portion views; their value text becomes the na string because no size is
        // passed.
        setPortionSize(false)
    }

    fun setPortionSize(
        visible: Boolean,
        sizeText: String? = null
    ) {
        binding.apply {
            tvPortionSizeText.isVisible = visible
            tvPortionSizeValue.isVisible = visible
            // isNullOrBlank also catches whitespace: " " shows the na string, while "2.5" shows
            // "2.5 L".
            tvPortionSizeValue.text = if (!sizeText.isNullOrBlank()) {
                "${sizeText} L"
            } else {
                getLocalizedString(R.string.na)
            }
        }
    }

    /**
     * Only the edit icon's visibility changes; the click listener set by setTankEdit stays in
     * place.
     */
    fun setActionVisible(visible: Boolean) {
        binding.apply {
            iconImage.isVisible = visible
        }
    }
}
