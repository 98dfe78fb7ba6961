/*
 * Wraps a ViewStubProxy holding a MaterialButtonTextBinding layout. Construction either inflates
 * the stub or, if it is already inflated, shows it again and reuses its binding. After that,
 * callers attach the add-more click handler and toggle visibility.
 */
package obdaTia

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.databinding.MaterialButtonTextBinding
import safeclick.setSafeClickListener

internal class AddMoreSection(
    private val viewStubProxy: ViewStubProxy,
) {
    /**
     * Assigned only during init; if no MaterialButtonTextBinding is found, it stays unset and
     * setOnAddMoreClickListener throws.
     */
    lateinit var binding: MaterialButtonTextBinding

    init {
        initialize()
    }

    private fun initialize() {
        if (!viewStubProxy.isInflated) {
            // The listener is registered before inflate() so the binding is captured during that
            // inflate call.
            viewStubProxy.setOnInflateListener { _, inflatedView ->
                onViewStubInflated(inflatedView)
            }
            viewStubProxy.viewStub?.inflate()
        } else {
            // An earlier instance may have hidden the root with setVisible(false), so it is made
            // visible again here.
            viewStubProxy.root.visibility = View.VISIBLE
            @Suppress("UNCHECKED_CAST")
            (viewStubProxy.binding as? MaterialButtonTextBinding)?.let {
                binding = it
            }
        }
    }

    private fun onViewStubInflated(view: View) {
        DataBindingUtil.getBinding<MaterialButtonTextBinding>(view)?.let {
            binding = it
        }
    }

    fun setOnAddMoreClickListener(listener: () -> Unit) {
        binding.mbAddMore.setSafeClickListener {
            listener()
        }
    }

    fun setVisible(visible: Boolean) {
        // Before inflation there is no root to change, so the call does nothing.
        if (viewStubProxy.isInflated) {
            viewStubProxy.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
