/*
 * Bottom sheet with a shared outer layout whose ViewStub receives content chosen by each subclass.
 * binding is the outer StatusBinding, while VB types the stub layout given by getStubLayoutId.
 * Subclasses call inflateStub to inflate and bind that content. The dialog is styled in onCreate
 * and opened fully expanded in onCreateDialog.
 */
package ui.sheet

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.base.DisposableViewModel
import app.databinding.StatusBinding
import imageloader.GlideImageLoader
import app.installer.inflateBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorlevex.R

abstract class StandardBottomSheet<VB : ViewDataBinding, VM : DisposableViewModel> :
    BaseBottomSheet<StatusBinding, VM>() {

    @LayoutRes
    abstract fun getStubLayoutId(): Int

    override fun getLayoutId(): Int = R.layout.standard_component_bottom_sheet

    override fun setupView() {
        // Passes this sheet to the outer layout's viewModel variable.
        binding.setViewModel(this)
        setDismissible(true)
    }

    fun loadTopImage(url: String?) {
        GlideImageLoader(binding.topImageView.context).load(url).into(binding.topImageView)
    }

    /**
     * Dismiss the bottom sheet
     */
    open fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    fun setDismissible(isVisible: Boolean) {
        binding.setVisible(isVisible)
    }

    /**
     * Sets the stub's layout to [getStubLayoutId] and inflates it with [bind]
     */
    open fun inflateStub(bind: VB.() -> Unit) {
        // The layout resource must be set before inflation. viewStub is null once the stub has
        // been inflated, so the setting is skipped then.
        binding.container.viewStub?.setLayoutResource(getStubLayoutId())
        binding.container.inflateBinding(bind = bind)
    }

    /**
     * Configure bottom sheet
     * Sets style
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is built in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyleTrans)
    }

    /**
     * Configure bottom sheet
     * Dialog initialised here
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val bottomSheet = dialog.behavior
            // With collapsing skipped, the sheet opens expanded, and a downward drag hides it
            // instead of stopping at the peek height.
            bottomSheet.setSkipCollapsed(true)
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }
}
