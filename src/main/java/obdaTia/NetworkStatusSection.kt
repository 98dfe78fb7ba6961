/*
 * Drives a three-text row inside a view stub that shows a network value and a stable or unstable
 * badge. The constructor inflates the stub on first use and captures the binding through the
 * inflate listener. If the stub is already inflated, it reuses the existing binding and makes the
 * root visible. showStatus and reset both rewrite the second text and restyle the third, so
 * binding must be set before either is called.
 */
package obdaTia

import android.view.View
import android.view.ViewStub
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.databinding.TripleTextBinding
import app.installer.ColorResolver
import com.dorlevex.R

class NetworkStatusSection(private val viewStubProxy: ViewStubProxy) {

    lateinit var binding: TripleTextBinding

    init {
        setupViewStub()
    }

    private fun getLocalizedString(@StringRes stringResId: Int): String {
        return binding.root.context.getString(stringResId)
    }

    private fun setupViewStub() {
        if (!viewStubProxy.isInflated) {
            // The listener is set before inflate() so the binding is captured during inflation; in
            // the reverse order, binding would stay uninitialised.
            viewStubProxy.setOnInflateListener(this::onStubInflated)
            viewStubProxy.viewStub?.inflate()
        } else {
            val root = viewStubProxy.root
            root.visibility = View.VISIBLE
            (viewStubProxy.binding as? TripleTextBinding)?.let { binding = it }
        }
    }

    private fun onStubInflated(stub: ViewStub, view: View) {
        binding = DataBindingUtil.getBinding(view) ?: return
    }

    private fun setValueOrDash(value: String?) {
        // Null and empty both show a dash: "" gives "-", while "4G" is shown as is.
        binding.secondTextView.text = value.takeUnless { it.isNullOrEmpty() } ?: "-"
    }

    /**
     * Text, icon, text colour and background are chosen together, so a badge never mixes green and
     * red parts; false selects the unstable set.
     */
    private fun updateStatus(isStable: Boolean) = with(binding.thirdTextView) {
        val text: String
        val iconRes: Int
        val textColorRes: Int
        val bgColorRes: Int

        if (isStable) {
            text = getLocalizedString(R.string.stable)
            iconRes = R.drawable.ic_network_green
            textColorRes = R.color.color_248E28
            bgColorRes = R.color.color_e7f4e8
        } else {
            text = getLocalizedString(R.string.unstable)
            iconRes = R.drawable.ic_network_red
            textColorRes = R.color.color_d33636
            bgColorRes = R.color.color_ffeded
        }

        this.text = text
        this.background = ColorResolver.createRoundedDrawable(context, bgColorRes, 8)
        this.setTextColor(ContextCompat.getColor(context, textColorRes))
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    fun reset() {
        setValueOrDash(null)
        updateStatus(false)
    }

    /**
     * Before inflation this does nothing, because the stub has no root to show or hide yet.
     */
    fun setVisible(visible: Boolean) {
        if (viewStubProxy.isInflated) {
            viewStubProxy.root.isVisible = visible
        }
    }

    fun showStatus(value: String?, isStable: Boolean?) {
        setValueOrDash(value ?: "")
        // A null stability is drawn as unstable, the same look that reset gives.
        updateStatus(isStable ?: false)
        setVisible(true)
    }

}
