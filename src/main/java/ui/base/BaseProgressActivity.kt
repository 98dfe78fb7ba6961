/*
 * Shows a full-screen progress overlay over the screen's binding root, inflating it on the first
 * showLoader call and only toggling its visibility afterwards. The overlay is attached only to a
 * ConstraintLayout root. For any other root, mProgressBar stays null, so both showLoader and
 * hideLoader do nothing.
 */
package ui.base

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.base.DisposableViewModel
import app.databinding.ProgressBarBinding
import ui.feedback.ToastUtil

abstract class BaseProgressActivity<DB : ViewDataBinding, VM : DisposableViewModel> :
  BaseActivity<DB, VM>() {
  private var mProgressBar: ProgressBarBinding? = null

  fun showLoader() {
    val viewDataBinding = this.binding
    // The overlay is only attached when the screen's root is a ConstraintLayout
    if (viewDataBinding.root is ConstraintLayout && mProgressBar == null) {
      // Inflating without a parent gives the view no layout params, so match-parent
      // ConstraintLayout params are set by hand before it is added.
      mProgressBar = ProgressBarBinding.inflate(LayoutInflater.from(this), null, false)
      mProgressBar!!.progressLayout.layoutParams =
        ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.MATCH_PARENT,
          ConstraintLayout.LayoutParams.MATCH_PARENT
        )
      (binding.root as ConstraintLayout).addView(mProgressBar!!.root)
      mProgressBar!!.root.visibility = View.VISIBLE
      return
    }
    // Later calls only make the already attached overlay visible again.
    mProgressBar?.root?.visibility = View.VISIBLE
  }

  fun hideLoader() {
    // GONE hides the overlay but leaves it attached, so showLoader can reuse it.
    mProgressBar?.root?.visibility = View.GONE
  }

  fun showToast(message: String) {
    ToastUtil.instance.showLong(this, message)
  }
}
