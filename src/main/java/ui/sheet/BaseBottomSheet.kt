/*
 * Base for data-bound bottom sheet dialogs that fixes the setup order for subclasses. The view
 * model is created first in onCreate, and onSheetCreated runs after that. The layout from
 * getLayoutId is inflated in onCreateView. setupView runs only after the binding has a lifecycle
 * owner and its pending bindings are flushed.
 */
package ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.DisposableViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheet<VB : ViewDataBinding, VM : DisposableViewModel> :
    BottomSheetDialogFragment() {

    lateinit var viewModel: VM
    lateinit var binding: VB

    abstract fun initViewModel()
    abstract fun getLayoutId(): Int
    abstract fun onSheetCreated()
    abstract fun setupView()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so viewModel is already set when onSheetCreated or any later
        // hook reads it.
        initViewModel()
        super.onCreate(savedInstanceState)
        onSheetCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        setupView()
    }
}
