/*
 * Collects a title, message, button labels with listeners and a cancelable flag through chained
 * setters, then builds and shows an AppCompat AlertDialog from them in showDialog. Positive and
 * negative buttons appear only with non-empty labels, and a neutral "CLOSE" button is added when
 * neither is set. The builder holds the activity, so the dialog is tied to its lifecycle, and a
 * finishing or missing activity turns the dialog into a toast.
 */
package ui.feedback

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

class AlertDialogBuilder(activity: Activity?, message: String?) {

    companion object Factory {
        fun create(activity: Activity?, message: String?): AlertDialogBuilder = AlertDialogBuilder(activity, message)
    }

    private var title: String? = null
    private var messageHtml: Boolean? = null
    private var cancelable: Boolean? = null
    private var positiveLabel: String? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeLabel: String? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var neutralLabel: String? = null
    private var neutralListener: DialogInterface.OnClickListener? = null
    /**
     * Fixed at 1 on first use; only an id equal to it makes the default neutral button finish the
     * activity instead of dismissing the dialog.
     */
    private val defaultIdLazy = lazy { 1 }
    private val defaultId by defaultIdLazy
    private var activity: Activity? = null
    private var message: String? = null

    init {
        if (activity != null) {
            this.activity = activity
        }
        this.message = message
    }

    fun setTitle(title: String): AlertDialogBuilder {
        this.title = title
        return this
    }

    fun setNegativeButton(label: String, listener: DialogInterface.OnClickListener?): AlertDialogBuilder {
        negativeLabel = label
        negativeListener = listener
        return this
    }

    fun setPositiveButton(label: String, listener: DialogInterface.OnClickListener?): AlertDialogBuilder {
        positiveLabel = label
        positiveListener = listener
        return this
    }

    fun setCancelable(cancelable: Boolean): AlertDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun show() {
        showDialog()
    }

    /**
     * show() passes no id, so on that path the default close button only dismisses.
     */
    private fun showDialog(id: Int? = null) {
        val activity = activity
        val message = message
        // ToastUtil shows nothing for a null context or an empty message, so of these fallback
        // cases only a finishing activity with a message actually gets a toast.
        if (activity == null || message.isNullOrEmpty() || activity.isFinishing) {
            ToastUtil.showShort(activity, message)
            return
        }
        val builder = AlertDialog.Builder(activity)
        if (!(title.isNullOrEmpty())) {
            builder.setTitle(title)
        }
        // A null or false messageHtml passes the text unchanged; true parses it as HTML, using the
        // flag-taking overload from API 24 (N) on and the deprecated one below.
        val formattedMessage = messageHtml?.let {
            if (it) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(message)
                } else {
                    Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
                }
            } else {
                message
            }
        } ?: message
        builder.setMessage(formattedMessage)
        var hasButton = false
        if (!(positiveLabel.isNullOrEmpty())) {
            builder.setPositiveButton(positiveLabel, positiveListener)
            hasButton = true
        }
        if (!(negativeLabel.isNullOrEmpty())) {
            builder.setNegativeButton(negativeLabel, negativeListener)
            hasButton = true
        }
        // Fall back to a close button when no other button is set
        if (!(neutralLabel.isNullOrEmpty()) || !hasButton) {
            // These defaults are written back into the fields, so a later show() on the same
            // builder reuses this label and listener, including the id captured from the first
            // call.
            if (neutralLabel.isNullOrEmpty()) {
                neutralLabel = "CLOSE"
            }
            if (neutralListener == null) {
                neutralListener = DialogInterface.OnClickListener { dialog, _ ->
                    if (id != null && id == defaultId) {
                        activity.finish()
                    } else {
                        dialog.dismiss()
                    }
                }
            }
            builder.setNeutralButton(neutralLabel, neutralListener)
        }
        cancelable?.let {
            builder.setCancelable(it)
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            // Runs once the buttons exist: when both positive and negative labels are set, the
            // positive button gets a 5 px left margin; any exception from the lookup or layout
            // change is swallowed so the dialog still shows.
            if (!TextUtils.isEmpty(this.negativeLabel) && !TextUtils.isEmpty(this.positiveLabel)) {
                try {
                    val buttonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(5, 0, 0, 0)
                    buttonPositive.layoutParams = layoutParams
                } catch (ignored: Exception) {
                }
            }
        }
        // Checked again right before showing; a finishing activity gets the message as a toast
        // instead.
        if (!activity.isFinishing) {
            dialog.show()
        } else {
            ToastUtil.showShort(activity, message)
        }
    }
}
