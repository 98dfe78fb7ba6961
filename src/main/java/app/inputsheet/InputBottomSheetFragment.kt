/*
 * Shows a bottom sheet with a title, a column of labeled text fields built from a parceled list of
 * field descriptions, and delete, close and submit buttons, reporting back through the parent
 * FragmentManager. newInstance packs the list and options into arguments. onViewCreated reads them
 * back and renders one field per EDIT_TEXT entry, and each field writes its edits straight into
 * that entry's value. Submit checks required entries and, if they pass, posts their ids and values
 * under the result key; delete posts a flag and closes, while the cross only closes.
 */
package app.inputsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import app.databinding.InputBottomSheetBinding
import safeclick.setSafeClickListener
import app.installer.AppUtils
import app.installer.LabeledInputView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortetec.wedroidlibbase.CallUtils
import com.dorlevex.R
import com.dorlevex.custom.inputbottomsheet.InputBottomSheetInputData
import com.dorlevex.custom.inputbottomsheet.InputBottomSheetOutputData

class InputBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: InputBottomSheetBinding
    /**
     * Filled from arguments in onViewCreated and stays null without them; its entries are changed
     * by field edits and read again by validation and output collection.
     */
    private var inputDataList: List<InputBottomSheetInputData>? = null

    /**
     * The keys are fixed strings. The title and delete-visibility keys serve only argument
     * passing, while the click keys are public so the result listener can tell a submit from a
     * delete, since both arrive under the same request key.
     */
    companion object {
        private val titleKeyLazy = lazy { "bt_title" }
        private val deleteAvailableKeyLazy = lazy { "is_delete_button_available" }
        private val deleteClickKeyLazy = lazy { "delete_button_click" }
        private val doneClickKeyLazy = lazy { "done_button_click" }
        private val nextButtonTextKeyLazy = lazy { "next_button_text" }

        private fun getTitleArgKey(): String = titleKeyLazy.value
        private fun getDeleteArgKey(): String = deleteAvailableKeyLazy.value
        fun getDeleteClickKey(): String = deleteClickKeyLazy.value
        fun getDoneClickKey(): String = doneClickKeyLazy.value
        fun getNextButtonTextKey(): String = nextButtonTextKeyLazy.value

        /**
         * Any argument may be null; onViewCreated then falls back to an empty title, a hidden
         * delete icon and the text Continue, and an absent list renders no fields.
         */
        fun newInstance(
            title: String?,
            inputDataList: ArrayList<InputBottomSheetInputData>?,
            isDeleteButtonAvailable: Boolean?,
            nextButtonText: String?
        ): InputBottomSheetFragment {
            val fragment = InputBottomSheetFragment()
            fragment.arguments = bundleOf(
                "InputBottomSheetInputData" to inputDataList,
                titleKeyLazy.value to title,
                deleteAvailableKeyLazy.value to isDeleteButtonAvailable,
                nextButtonTextKeyLazy.value to nextButtonText,
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Hiding skips the collapsed state, so dragging the sheet down dismisses it instead of
        // stopping at a collapsed height.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            getBehavior().setSkipCollapsed(true)
            getBehavior().setState(3)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InputBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        arguments?.let { bundle ->
            inputDataList = bundle.getParcelableArrayList("InputBottomSheetInputData")
            binding.titleText.text = bundle.getString(getTitleArgKey(), "")
            binding.ivDelete.isVisible = bundle.getBoolean(getDeleteArgKey(), false)
            binding.btnSubmit.text = bundle.getString(getNextButtonTextKey(), "Continue")
        }
        renderInputViews(inputDataList)

        // Posting the result does not dismiss the sheet, and a failed check shows no message here;
        // only a call to the public setErrorMessage can show one.
        binding.btnSubmit.setSafeClickListener {
            hideKeyboard()
            setErrorMessage(null)
            if (validateInputs()) {
                parentFragmentManager.setFragmentResult(
                    "InputBottomSheetResult",
                    bundleOf(
                        getDoneClickKey() to true,
                        "InputBottomSheetOutputData" to collectOutputData()
                    )
                )
            }
        }

        binding.aivCross.setSafeClickListener {
            hideKeyboard()
            dismissAllowingStateLoss()
        }

        binding.ivDelete.setSafeClickListener {
            hideKeyboard()
            parentFragmentManager.setFragmentResult(
                "InputBottomSheetResult",
                bundleOf(getDeleteClickKey() to true)
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Clears the container first so repeated calls do not stack fields. Entries whose uiType is
     * not EDIT_TEXT produce no view and no spacer, so each shown field is followed by exactly one
     * Space built from a height of 12.
     */
    private fun renderInputViews(inputDataList: List<InputBottomSheetInputData>?) {
        val container = binding.llInputViews
        container.removeAllViews()
        inputDataList?.forEach { inputData ->
            createInputView(inputData)?.let { inputView ->
                container.addView(inputView)
                addSpacer(container, 12)
            }
        }
    }

    private fun addSpacer(container: ViewGroup, heightDp: Int) {
        container.addView(Space(container.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                CallUtils.toPx(heightDp)
            )
        })
    }

    private fun createInputView(inputData: InputBottomSheetInputData): View? {
        return when {
            inputData.uiType == "EDIT_TEXT" -> {
                createEditTextView(binding.root.context, inputData)
            }
            else -> null
        }
    }

    private fun createEditTextView(context: Context, inputData: InputBottomSheetInputData) =
        LabeledInputView(context).apply {
            setTitleText(inputData.title)
            setTextColor(ContextCompat.getColor(context, R.color.color_888888))
            setLengthLimit(null, inputData.inputLimit)
            hideErrorText()
            applyInputType(inputData.inputType)
            setContainerMargins(0, 10, 0, 0)
            hideLowerHint()
            setErrorText(inputData.errorMessage)
            setTextAndEnabled(inputData.value, inputData.editable)
            setTextHint(inputData.hint)
            setRightDrawableString(inputData.endText)
            // Writes every edit back into the shared entry, which is how validateInputs and
            // collectOutputData see the typed text.
            setEditTextFunction { inputData.value = it }
        }

    private fun LabeledInputView.applyInputType(inputType: InputType?) {
        // A null or unlisted type leaves the field's default input settings.
        when (inputType) {
            InputType.ALPHA_NUMERIC -> setUpperCaseFilter()
            InputType.NUMERIC -> setNumericInput()
            InputType.CAPS_ALPHA_NUMERIC -> setCapsInputType()
            else -> {}
        }
    }

    fun setErrorMessage(message: String?) {
        binding.tvErrorMsg.text = message
        binding.tvErrorMsg.isVisible = !message.isNullOrEmpty()
    }

    private fun validateInputs(): Boolean {
        // A null list yields false, so submit posts nothing, while an empty list yields true and
        // posts an empty output list. Entries without a rendered field still count, so a required
        // non-EDIT_TEXT entry with no value blocks submit.
        return inputDataList?.all { data ->
            if (data.required) !data.value.isNullOrEmpty() else true
        } == true
    }

    private fun hideKeyboard() {
        // Reads the focused view before clearAllFocus runs, then drops focus from every field
        // (spacers fail the type check) and moves it to the root so no field keeps it.
        AppUtils.hideKeyboard(binding.root.context, view?.findFocus())
        clearAllFocus()
    }

    private fun clearAllFocus() {
        val container = binding.llInputViews
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is LabeledInputView) {
                child.clearFocus()
            }
        }
        binding.root.requestFocus()
    }

    private fun collectOutputData(): List<InputBottomSheetOutputData> {
        val outputDataList = mutableListOf<InputBottomSheetOutputData>()
        // Output keeps input order and includes every entry, shown or not, with its current value,
        // which may be null.
        inputDataList?.forEach { inputData ->
            outputDataList.add(
                InputBottomSheetOutputData(
                    id = inputData.inputId,
                    outputValue = inputData.value
                )
            )
        }
        return outputDataList
    }

}
