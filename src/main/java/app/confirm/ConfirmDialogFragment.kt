/*
 * Shows a full-width confirmation dialog with a title, a message and up to two buttons whose
 * clicks dismiss it and report to an ActionListener. Settings go into plain fields through
 * chainable setters, either directly or through Builder.build(). They are copied onto the inflated
 * binding only once, in onViewCreated, so they must be set before the fragment is shown. onStart
 * widens the window before the dialog appears.
 */
package app.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.ErrorDialogFragmentBinding
import safeclick.setSafeClickListener

class ConfirmDialogFragment : AppCompatDialogFragment() {
    companion object DialogFactory {
        val javaClassName: String by lazy { "javaClass" }

        fun newInstance(): ConfirmDialogFragment {
            return ConfirmDialogFragment()
        }
    }

    private val instanceClassName by lazy { this::class.simpleName }

    /**
     * Optional; when it is null, button clicks still dismiss the dialog but notify no one.
     */
    private var listener: ActionListener? = null

    private var title: String? = null
    private var message: String? = null
    private var okText: String? = null
    private var cancelText: String? = null
    /**
     * Both buttons are visible and the dialog is cancelable unless a setter passes false; the
     * setters turn null into true.
     */
    private var showOk: Boolean = true
    private var showCancel: Boolean = true
    private var cancelable = true

    lateinit var binding: ErrorDialogFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ErrorDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Writes the width back into the window attributes before super.onStart(), which shows the
     * dialog, so it opens at full width with a height that fits its content.
     */
    override fun onStart() {
        dialog?.window?.attributes?.let { params ->
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = params
        }
        super.onStart()
    }

    /**
     * binding exists by now because onCreateView ran first. Text, listeners and visibility are
     * read from the fields only at this point, so setter calls made later do not update a dialog
     * already on screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        bindClickListeners()
        applyButtonVisibility()
    }

    /**
     * Adds the fragment under tag in a new transaction. commit() runs asynchronously and throws if
     * the manager has already saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, tag)
            .commit()
    }

    private fun bindContent() {
        if (this::binding.isInitialized) {
            binding.errorTitleText.text = title
            binding.errorMessageText.text = message
            binding.btnOk.text = okText
            binding.btnCancel.text = cancelText
        }
        // Runs outside the binding check; when dialog is null this line does nothing.
        dialog?.setCancelable(cancelable)
    }

    private fun bindClickListeners() {
        if (this::binding.isInitialized) {
            // Dismisses first and then calls the listener, so the callback runs while the dialog
            // is already being removed.
            binding.btnOk.setSafeClickListener {
                dismiss()
                listener?.onConfirm()
            }
            binding.btnCancel.setSafeClickListener {
                dismiss()
                listener?.onCancel()
            }
        }
    }

    private fun applyButtonVisibility() {
        if (this::binding.isInitialized) {
            binding.btnOk.visibility = if (showOk) View.VISIBLE else View.GONE
            binding.btnCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        }
    }

    private fun updateCancelable(cancelable: Boolean?) {
        this.cancelable = cancelable ?: true
    }

    fun setTitle(title: String?): ConfirmDialogFragment {
        this.title = title
        return this
    }

    fun setMessage(message: String?): ConfirmDialogFragment {
        this.message = message
        return this
    }

    fun setOkText(text: String?): ConfirmDialogFragment {
        this.okText = text
        return this
    }

    fun setCancelText(text: String?): ConfirmDialogFragment {
        this.cancelText = text
        return this
    }

    /**
     * null means true, so passing null keeps the button shown.
     */
    fun setShowOk(show: Boolean?): ConfirmDialogFragment {
        this.showOk = show ?: true
        return this
    }

    fun setShowCancel(show: Boolean?): ConfirmDialogFragment {
        this.showCancel = show ?: true
        return this
    }

    fun setCancelableFlag(cancelable: Boolean?): ConfirmDialogFragment {
        this.cancelable = cancelable ?: true
        return this
    }

    fun setListener(listener: ActionListener?): ConfirmDialogFragment {
        this.listener = listener
        return this
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Collects nullable settings and hands them to a fresh fragment in build(). It has no showOk
     * setter, so every dialog it builds shows the OK button.
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var okText: String? = null
        private var cancelText: String? = null
        private var showOk: Boolean? = null
        private var showCancel: Boolean? = null
        private var cancelable: Boolean? = null
        private var listener: ActionListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setOkText(okText: String?): Builder {
            this.okText = okText
            return this
        }

        fun setCancelText(cancelText: String?): Builder {
            this.cancelText = cancelText
            return this
        }

        fun setShowCancel(showCancel: Boolean?): Builder {
            this.showCancel = showCancel
            return this
        }

        fun setCancelable(cancelable: Boolean?): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setListener(listener: ActionListener?): Builder {
            this.listener = listener
            return this
        }

        /**
         * Each null becomes the fragment's default: for example,
         * Builder().setShowCancel(false).build() gives showOk true, showCancel false and
         * cancelable true. cancelable goes through both setCancelableFlag and updateCancelable,
         * which apply the same null-to-true rule.
         */
        fun build(): ConfirmDialogFragment {
            return newInstance()
                .setTitle(title)
                .setMessage(message)
                .setCancelableFlag(cancelable)
                .setOkText(okText)
                .setCancelText(cancelText)
                .setListener(listener)
                .also { fragment ->
                    fragment.updateCancelable(cancelable)
                }
                .setShowOk(showOk)
                .setShowCancel(showCancel)
        }
    }
}
