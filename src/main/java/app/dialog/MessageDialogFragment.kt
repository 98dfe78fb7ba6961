/*
 * Shows a dialog with an optional title and message in a layout bound through
 * LoadingDialogFragmentBinding. Callers set the text through the chained with-methods or the
 * nested Builder before showing it. The stored values reach the views only after the view exists,
 * in onViewCreated. The cancelable flag defaults to true and is passed to the underlying dialog at
 * the same step. onStart stretches the dialog window to full width.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.databinding.LoadingDialogFragmentBinding

class MessageDialogFragment : AppCompatDialogFragment() {

    private var title: String? = null
    /**
     * KClass.simpleName is nullable, so the tag that showIn uses is typed String?.
     */
    private val dialogTagLazy =
        lazy {
            this::class.simpleName
        }
    private val dialogTag: String?
        get() = dialogTagLazy.value
    private var message: String? = null
    /**
     * Set in onCreateView; bindContent checks isInitialized before it touches the binding.
     */
    lateinit var binding: LoadingDialogFragmentBinding
    private var cancelable: Boolean = true

    fun withMessage(text: String?): MessageDialogFragment {
        this.message = text
        return this
    }

    fun withTitle(text: String?): MessageDialogFragment {
        this.title = text
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        val dialog = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                val params = window.attributes
                if (params != null) {
                    // The window gets full width and a height that fits its content, and the
                    // changed attributes are written back so the window applies them.
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.dialog?.window?.attributes = params
                }
            }
        }
        super.onStart()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        bindContent()
    }

    /**
     * Adds the fragment through a plain transaction under the given tag, skipping the base show
     * logic; showIn below calls the base version instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@MessageDialogFragment, tag)
            commit()
        }
    }

    fun showIn(manager: FragmentManager) {
        super.show(manager, dialogTag)
    }

    private fun bindContent() {
        if (::binding.isInitialized) {
            binding.apply {
                tvErrorTitle.text = title
                // A null or empty title hides the view, so no blank row is left; the same rule
                // applies to the message below.
                tvErrorTitle.isVisible = !title.isNullOrEmpty()
                tvErrorMessage.text = message
                tvErrorMessage.isVisible = !message.isNullOrEmpty()
            }
        }

        dialog?.setCancelable(cancelable)
    }

    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var cancelable: Boolean? = null

        fun withMessage(value: String?) = apply { message = value }
        fun withCancelable(value: Boolean?) = apply { cancelable = value }

        /**
         * Nothing in Builder sets title, so build passes null and the title view ends up hidden.
         */
        fun build(): MessageDialogFragment {
            return MessageDialogFragment.create()
                .withTitle(title)
                .withMessage(message)
                .applyCancelable(cancelable)
        }
    }

    companion object {
        fun create(): MessageDialogFragment {
            return MessageDialogFragment()
        }

        private fun MessageDialogFragment.applyCancelable(value: Boolean?): MessageDialogFragment {
            storeCancelable(value)
            return this
        }

        private fun MessageDialogFragment.storeCancelable(value: Boolean?) {
            // A null value falls back to true, so withCancelable(null) leaves the dialog
            // cancelable.
            cancelable = value ?: true
        }
    }
}
