// The project's labeled input: title, edit text, lower hint and error text in a vertical LinearLayout.
package app.installer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.databinding.ViewTitleEditTextHintBinding
import safeclick.SimpleTextWatcher

class LabeledInputView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttrs: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttrs) {

    private val binding: ViewTitleEditTextHintBinding
    private var textFunction: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding = ViewTitleEditTextHintBinding.inflate(LayoutInflater.from(context), this, true)
        binding.executePendingBindings()
        // The error text is the layout's first root (binding slot 0); it is shown below the rest.
        removeView(binding.helperText)
        addView(binding.helperText)
        binding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                textFunction?.invoke(s?.toString().orEmpty())
            }
        })
    }

    fun getEditTextView(): EditText? = binding.editText

    fun setTitleText(text: String?) {
        binding.titleText.text = text
    }

    fun setTextColor(color: Int) {
        binding.titleText.setTextColor(color)
    }

    fun setTextHint(hint: String?) {
        binding.editText.hint = hint
    }

    // A recycled view keeps one listener: a later call replaces the earlier function.
    fun setEditTextFunction(function: (String) -> Unit) {
        textFunction = function
    }

    // Text set here is not reported to the edit-text function.
    fun setTextAndEnabled(text: String?, enabled: Boolean) {
        val function = textFunction
        textFunction = null
        binding.editText.setText(text)
        textFunction = function
        binding.editText.isEnabled = enabled
    }

    fun setErrorText(text: String?) {
        binding.helperText.text = text
        binding.helperText.isVisible = !text.isNullOrEmpty()
    }

    fun hideErrorText() {
        binding.helperText.isVisible = false
    }

    fun setLowerHintText(text: String?) {
        binding.hintText.text = text
        binding.hintText.isVisible = !text.isNullOrEmpty()
    }

    fun hideLowerHint() {
        binding.hintText.isVisible = false
    }

    // Margins in dp around the labeled input, applied as this view's padding so any parent fits.
    fun setContainerMargins(left: Int, top: Int, right: Int, bottom: Int) {
        setPadding(
            DimensionUtils.dipToPxInt(context, left), DimensionUtils.dipToPxInt(context, top),
            DimensionUtils.dipToPxInt(context, right), DimensionUtils.dipToPxInt(context, bottom)
        )
    }

    // Text drawn at the end of the edit text (e.g. a unit); null or blank removes it.
    fun setRightDrawableString(text: String?) {
        val editText = binding.editText
        val drawable = text?.takeIf { it.isNotBlank() }?.let {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = editText.textSize
                color = editText.currentTextColor
            }
            val bitmap = Bitmap.createBitmap(
                paint.measureText(it).toInt() + 1, (paint.descent() - paint.ascent()).toInt() + 1,
                Bitmap.Config.ARGB_8888
            )
            Canvas(bitmap).drawText(it, 0f, -paint.ascent(), paint)
            BitmapDrawable(resources, bitmap)
        }
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    // Sets the edit text's filters to the given filter plus a length limit, either may be null.
    fun setLengthLimit(filter: InputFilter?, maxLength: Int?) {
        binding.editText.filters =
            listOfNotNull(filter, maxLength?.let { InputFilter.LengthFilter(it) }).toTypedArray()
    }

    fun setUpperCaseFilter() {
        binding.editText.filters = binding.editText.filters + InputFilter.AllCaps()
    }

    fun setCapsInputType() {
        binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    }

    fun setTextInputType() {
        binding.editText.inputType = InputType.TYPE_CLASS_TEXT
    }

    fun setNumberInputType() {
        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setNumericInput() = setNumberInputType()

    fun setDecimalInputType() {
        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    // Rejects an edit that would leave more than the given digits after the decimal point.
    fun setMaxDecimalPlaces(places: Int) {
        binding.editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
            val dot = result.indexOf('.')
            if (dot >= 0 && result.length - dot - 1 > places) "" else null
        })
    }
}
