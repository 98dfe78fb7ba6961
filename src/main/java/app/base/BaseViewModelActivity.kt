/*
 * Deprecated activity base that binds a MessageViewModel and shows its messages as short toasts.
 * onCreate runs preInit, which must assign viewModel, then the binding, observeViewModel, initView
 * and finally viewModel.loadData. This order means the observers exist before loading can post a
 * message.
 */
package app.base

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import ui.feedback.ToastUtil

@Deprecated("")
abstract class BaseViewModelActivity<VB : ViewDataBinding, VM : MessageViewModel> : DebouncedClickActivity() {
    protected lateinit var viewModel: VM
    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        preInit()
        super.onCreate(savedInstanceState)
        initBinding()
        observeViewModel()
        initView(savedInstanceState)
        viewModel.loadData()
    }

    private fun initBinding() {
        val layoutId: Int = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.setVariable(getVariableId(), viewModel)
        binding.setLifecycleOwner(this)
        binding.executePendingBindings()
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int
    abstract fun getVariableId(): Int

    @MainThread
    protected open fun observeViewModel() {
        // The observers use this activity as their owner, so they stop when it is destroyed; any
        // text or string resource id posted to the view model becomes a toast.
        viewModel.messageText.observe(this) { showMessage(it) }
        viewModel.messageResId.observe(this) { showMessageRes(it) }
    }

    protected abstract fun initView(savedInstanceState: Bundle?)

    fun showMessageRes(@StringRes resId: Int) {
        showMessage(getString(resId))
    }

    fun showMessage(message: String) {
        ToastUtil.instance.showShort(applicationContext, message)
    }

    override fun onBackPressed() {
        // With two or more entries, only one is popped and the activity stays. With exactly one
        // entry, it is popped and then the default back handling runs. With none, only the default
        // runs.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            if(supportFragmentManager.backStackEntryCount == 1) {
                supportFragmentManager.popBackStack()
            }
            super.onBackPressed()
        }
    }

    abstract fun preInit()
}
