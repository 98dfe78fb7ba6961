/*
 * Gives activities a data-binding setup and click debouncing. onCreate runs preInit, the platform
 * onCreate, binding inflation, initViews and initData in that order. Subclasses must assign
 * viewModel in preInit, because initBinding passes it to the binding and reading an unassigned
 * lateinit throws.
 */
package app.base

import android.os.Bundle
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import app.base.callback.ActivityListener
import permission.PermissionRequestActivity
import ui.feedback.TimeoutConfig

abstract class BaseActivity<VB : ViewDataBinding, VM : DisposableViewModel> : PermissionRequestActivity(), ActivityListener, View.OnClickListener {

    /**
     * Epoch millis of the last click passed to onSafeClick; starting at 0 lets the first click
     * through.
     */
    private var lastClickTime: Long = 0

    // binding 변수
    lateinit var viewModel: VM
    lateinit var binding: VB

    // setting variable
    abstract fun preInit()

    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * Id of the binding variable that receives viewModel in setVariable.
     */
    abstract fun getVariableId(): Int
    abstract fun initViews()
    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        preInit()
        super.onCreate(savedInstanceState)
        initBinding()
        initViews()
        initData(savedInstanceState)
    }

    private fun initBinding() {
        val layoutId: Int = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.setVariable(getVariableId(), viewModel)
        binding.setLifecycleOwner(this)
        // Evaluates the bindings now, so the views show viewModel values before initViews and
        // initData run.
        binding.executePendingBindings()
    }

    /** Makes [owner] the binding's lifecycle owner, so its LiveData bindings follow that screen. */
    fun bindActivity(owner: LifecycleOwner) {
        binding.lifecycleOwner = owner
    }

    fun getCompatColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(this, id)
    }

    override fun onClick(v: View) {
        /* 단시간에 클릭된 경우 return */
        if (System.currentTimeMillis() - lastClickTime < TimeoutConfig.timeout) {
            // A click within TimeoutConfig.timeout ms of the last accepted one is dropped without
            // updating lastClickTime; with a 500 ms timeout, clicks at 0, 300 and 600 ms reach
            // onSafeClick only at 0 and 600.
            return
        }
        /* 업무 클릭 타임 기록 */
        lastClickTime = System.currentTimeMillis()

        /* 업무 로직 호출 */
        onSafeClick(v)
    }

    open fun onSafeClick(v: View) {

    }
}
