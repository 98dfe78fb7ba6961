/*
 * Works like BaseBindingFragment but keeps one view per fragment instance. onCreateView inflates
 * the layout, binds viewModel and runs initData only on the first call, and later calls return
 * that same mView. preInit must assign viewModel, and it runs with initViews in onCreate, before
 * the view exists.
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

abstract class BaseFragment<VB : ViewDataBinding, VM : DisposableViewModel> : Fragment(), View.OnClickListener {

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
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // mView survives onDestroyView, so when the fragment comes back from the back stack this
        // block is skipped and initData doesn't run again.
        if(!this::mView.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            mView = binding.root
            binding.setVariable(getVariableId(), viewModel)
            // The fragment itself is the lifecycle owner, so the bindings keep observing while the
            // view is off screen, until the fragment is destroyed.
            binding.setLifecycleOwner(this)
            binding.executePendingBindings()
            initData(mView)
        }

        return mView
    }

    /**
     * Clicks within TimeoutConfig.timeout ms of the last accepted click are dropped before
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
