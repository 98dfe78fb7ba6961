/*
 * Base activity that shows one reusable, non-cancelable loading dialog and turns error messages
 * from an attached ViewModel into long toasts. The dialog is created on the first showProgress
 * call and reused after that. Errors from dialog calls are printed and swallowed. setPresenter
 * must be called before onCreate, because the error LiveData is only observed there.
 */
package ui.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.viewmodel.ViewModel
import com.dorlevex.R
import ui.feedback.ToastUtil

abstract class BaseActivity : AppCompatActivity() {

  private var presenter: ViewModel? = null
  private var progressDialog: ProgressDialog? = null

  open fun showProgress() {
    try {
      if (progressDialog == null) {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setIndeterminateDrawable(
          resources.getDrawable(R.drawable.custom_progressbar)
        )

        progressDialog?.setCancelable(false)
      }
      // If the dialog is already showing, it is not shown again.
      if (progressDialog?.isShowing == true) return else progressDialog?.setMessage(
        resources.getString(R.string.loading)
      )
      progressDialog?.show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun setPresenter(presenter: ViewModel?) {
    this.presenter = presenter
  }

  /**
   * Synchronized on the activity instance, so concurrent dismiss calls run one at a time.
   */
  @Synchronized
  open fun dismissProgress() {
    try {
      if (progressDialog?.isShowing == true) {
        progressDialog?.dismiss()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Observing with the activity as lifecycle owner ties delivery to its lifecycle; with no
    // presenter set, nothing is observed.
    presenter?.getErrorLiveData()?.observe(this, Observer {
      // Null or blank messages produce no toast.
      if (!it.isNullOrBlank()) {
        showToast(it)
      }
    })
    super.onCreate(savedInstanceState)
  }

  fun showToast(message: String) {
    ToastUtil.instance.showLong(this, message)
  }
}
