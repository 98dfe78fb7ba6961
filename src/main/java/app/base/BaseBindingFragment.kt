/*
 * Gives fragments a data-binding setup and click debouncing. preInit, which must assign viewModel,
 * and initViews run in onCreate before any view exists, so initViews can't use binding.
 * onCreateView inflates a fresh binding every time the view is created, and onViewCreated then
 * binds viewModel and calls initData.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import app.base.callback.ActivityListener
import ui.feedback.TimeoutConfig

abstract class BaseBindingFragment<VB : ViewDataBinding, VM : DisposableViewModel> : Fragment(), View.OnClickListener {

    private var lastClickTime: Long = 0

    // 액티비티 그 자체
    private lateinit var listener: ActivityListener

    // binding 변수
    lateinit var mView: View
    lateinit var viewModel: VM
    lateinit var binding: VB

    // setting variable
    abstract fun preInit()
    abstract fun getVariableId(): Int

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun initData(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // activity가 ActivityListener인지 확인함
        if (activity is ActivityListener) {
            listener = activity as ActivityListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        preInit()
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so binding and mView are not yet set here.
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mView = binding.root

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setVariable(getVariableId(), viewModel)
        // Lifecycle owner is viewLifecycleOwner, not the fragment.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Tying the bindings to the view's lifecycle stops LiveData updates once onDestroyView
        // runs, even while the fragment itself stays alive on the back stack.
        binding.executePendingBindings()
        // Runs after the bindings are evaluated, once for each view creation.
        initData(mView)
    }

    /**
     * Clicks within TimeoutConfig.timeout ms of the last accepted click are ignored before
     * onSafeClick.
     */
    override fun onClick(v: View) {
        /* 단시간에 클릭된 경우 return */
        if (System.currentTimeMillis() - lastClickTime < TimeoutConfig.timeout) {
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
