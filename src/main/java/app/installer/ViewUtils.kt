package app.installer

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import safeclick.SafeClickListener

object ViewUtils {
    /**
     * Adds a TextWatcher to an EditText.
     *
     * @param editText The EditText view to which the TextWatcher will be added.
     * @param textWatcher The TextWatcher callback to capture text changes.
     */
    @JvmStatic
    fun addTextWatcher(editText: EditText, textWatcher: TextWatcher?) {
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Sets a click listener that invokes [method] when the view is clicked.
     *
     * @param view The view to which the click listener will be attached.
     * @param method A lambda function to be invoked when the view is clicked.
     */
    @JvmStatic
    fun setOnClickAction(view: View, method: () -> Unit) {
        // Clicks pass through SafeClickListener before method runs.
        view.setOnClickListener(SafeClickListener {
            method()
        })
    }

    /**
     * Sets translationZ, which adds to the view's own elevation instead of replacing it. A null
     * view is ignored.
     */
    @JvmStatic
    fun setElevation(view: View?, elevation: Float) {
        view?.translationZ = elevation
    }
}
