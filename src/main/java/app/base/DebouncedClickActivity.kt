/*
 * Deprecated activity base that debounces clicks: onClick forwards to onSafeClick only when at
 * least TimeoutConfig.timeout ms have passed since the last accepted click.
 */
package app.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import permission.PermissionRequestActivity
import ui.feedback.TimeoutConfig

@Deprecated("")
abstract class DebouncedClickActivity : PermissionRequestActivity(), View.OnClickListener {

    private var safeClickEnabled = true

    private var lastClickTime: Long = 0
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // A dialog that is still showing at destroy time is dismissed and its reference dropped
        // before the platform onDestroy runs.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog?.dismiss()
            alertDialog = null
        }
        super.onDestroy()
    }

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
