/*
 * Binds one editable field of the upload form to its data item and checks every edit. bind sets up
 * the input view's type, hint, drawable and initial text from the item, then registers a text
 * callback that runs parseAndValidate, which passes numeric types to validateRange. A valid entry
 * is written back into the item's text and sent to the listener; an invalid one clears the stored
 * text and sends an empty value.
 */
package imageupload.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.installer.LabeledInputView
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.BaseImageUploadViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.EditTextViewHolderData

class EditTextViewHolder(
    viewGroup: ViewGroup,
    private val titleEditTextVie: LabeledInputView = LabeledInputView(viewGroup.context)
) : BaseImageUploadViewHolder(titleEditTextVie) {

    override fun bind(data: BaseImageUploadViewHolderData) {
        if (data !is EditTextViewHolderData) return
        val editData = data.editTextViewData

        bindEditText(
            id = data.id,
            inputValue = editData.text,
            lowerHintText = editData.hint,
            rightDrawableText = editData.rightDrawable,
            data = data,
        )
    }

    private fun bindEditText(
        id: String?,
        inputValue: String?,
        lowerHintText: String?,
        rightDrawableText: String?,
        data: EditTextViewHolderData
    ) {
        with(titleEditTextVie) {
            setTitleText("")
            setTextColor(ContextCompat.getColor(context, R.color.color_888888))
            hideErrorText()

            // Any other valueType, including null, sets no input type here.
            when (data.editTextViewData.valueType) {
                "DOUBLE" -> {
                    setDecimalInputType()
                    data.editTextViewData.maxDecimal?.let { setMaxDecimalPlaces(it) }
                }

                "TEXT" -> setTextInputType()
                "LONG" -> setNumberInputType()
            }

            setContainerMargins(0, 10, 0, 0)

            if (!lowerHintText.isNullOrBlank()) {
                setLowerHintText(lowerHintText)
            }

            setRightDrawableString(rightDrawableText)
            // The stored text takes precedence, so defaultValue is shown only when text is null.
            setTextAndEnabled(inputValue ?: data.editTextViewData.defaultValue, true)

            getEditTextView()?.let { editText ->
                editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    moveCursorToEnd(editText, inputValue, view, hasFocus)
                }
            }

            // Runs on each edit the view reports, and the result of the check is passed to
            // setErrorText even when it is null.
            setEditTextFunction { inputText ->
                val error = parseAndValidate(
                    context = context,
                    input = inputText,
                    minValue = data.editTextViewData.minValue,
                    maxValue = data.editTextViewData.maxValue,
                    type = data.editTextViewData.valueType
                )
                setErrorText(error)

                if (error == null) {
                    data.editTextViewData.text = inputText
                    listener?.onValueChanged(data.id, inputText)
                } else {
                    // On a failed check the item keeps no text and the listener receives an empty
                    // string instead of the rejected input, so an invalid entry and an empty one
                    // look the same to the listener.
                    data.editTextViewData.text = null
                    listener?.onValueChanged(data.id, "")
                }
            }
        }
    }

    /**
     * LONG bounds and input are parsed as whole numbers and then widened to Double, so one range
     * check serves both numeric types; for example, input "3.5" under LONG fails toLongOrNull and
     * produces the please-provide-input message. TEXT and any other type never produce an error.
     */
    private fun parseAndValidate(
        context: Context,
        input: String?,
        minValue: String?,
        maxValue: String?,
        type: String?
    ): String? = when (type) {
        "LONG" -> validateRange(
            context,
            minValue = minValue?.toLongOrNull()?.toDouble(),
            maxValue = maxValue?.toLongOrNull()?.toDouble(),
            input = input?.toLongOrNull()?.toDouble()
        )

        "DOUBLE" -> validateRange(
            context,
            minValue = minValue?.toDoubleOrNull(),
            maxValue = maxValue?.toDoubleOrNull(),
            input = input?.toDoubleOrNull()
        )

        "TEXT" -> null
        else -> null
    }

    private fun validateRange(
        context: Context,
        minValue: Double?,
        maxValue: Double?,
        input: Double?
    ): String? = when {
        // Null covers both empty input and input that cannot be parsed as the requested type.
        input == null -> context.getString(R.string.please_provide_input)
        // The range applies only when both bounds parse; if either is missing, every parsed number
        // passes. Bounds are inclusive: with min 1 and max 10, 10 passes and 12 returns the
        // formatted range message.
        minValue != null && maxValue != null && (input < minValue || input > maxValue) ->
            String.format(context.getString(R.string.value_range), minValue, maxValue)

        else -> null
    }

    // On focus of a non-empty field, places the cursor after the bound value, kept within the current text.
    private fun moveCursorToEnd(editText: EditText, text: String?, view: View, hasFocus: Boolean) {
        if (!hasFocus) return
        // text is the inputValue captured at bind, so a field that shows defaultValue puts the
        // cursor at 0; with bound "1234" and the field now holding "12", the cursor goes to 2.
        if ((view as? EditText)?.text?.isEmpty() == true) return
        (view as? EditText)?.text?.length?.let { length ->
            editText.setSelection(minOf(text?.length ?: 0, length))
        }
    }
}
