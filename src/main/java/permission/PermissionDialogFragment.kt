// Bottom sheet that explains a permission before it is asked; posts resultKey()=true under requestKey() on continue.
package permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.databinding.PermissionDisclosureBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PermissionDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PermissionDisclosureBinding.inflate(inflater, container, false)
        binding.setPermissionMessage(arguments?.getString(messageKey))
        binding.setPermissionTitle(arguments?.getString(titleKey))
        binding.setPositiveText(arguments?.getString(buttonKey))
        binding.continueButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(requestKey(), bundleOf(resultKey() to true))
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    companion object {
        private const val messageKey = "message"
        private const val titleKey = "title"
        private const val buttonKey = "button"

        fun requestKey() = "PERMISSION_DIALOG_REQUEST"

        fun resultKey() = "PERMISSION_DIALOG_RESULT"

        /** [negativeText] has no view in the sheet; closing it without continue posts nothing. */
        fun create(message: String?, title: String?, buttonText: String?, negativeText: String?) =
            PermissionDialogFragment().apply {
                arguments = bundleOf(messageKey to message, titleKey to title, buttonKey to buttonText)
            }
    }
}
