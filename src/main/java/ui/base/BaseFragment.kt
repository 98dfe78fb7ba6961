// Shared plain fragment base: a blocking progress dialog, like ui.base.BaseActivity.
package ui.base

import android.app.ProgressDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorlevex.R

abstract class BaseFragment : Fragment() {

  private var progressDialog: ProgressDialog? = null

  open fun showProgress() {
    val context = context ?: return
    // Built once and reused; a second call while it is showing does nothing.
    val dialog = progressDialog ?: ProgressDialog(context).apply {
      setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.custom_progressbar))
      setCancelable(false)
      setMessage(context.getString(R.string.loading))
    }.also { progressDialog = it }
    if (!dialog.isShowing) dialog.show()
  }

  open fun hideProgress() {
    if (progressDialog?.isShowing == true) progressDialog?.dismiss()
  }

  override fun onDestroyView() {
    hideProgress()
    progressDialog = null
    super.onDestroyView()
  }
}
