/*
 * Abstract binding that exposes a submit button, an auto-complete text input and a spinner from
 * one form layout, plus a protected TaltazoViewModel slot for subclasses. The constructor only
 * stores the views after ViewDataBinding is set up with the given local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AutoCompleteFormBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton btnSubmitVehInfo;
    public final android.widget.AutoCompleteTextView makeInput;
    protected app.sticker.TaltazoViewModel viewModel;
    public final android.widget.Spinner typeSpinner;

    protected AutoCompleteFormBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatButton btnSubmitVehInfo, android.widget.AutoCompleteTextView makeInput, android.widget.Spinner typeSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmitVehInfo = btnSubmitVehInfo;
        this.makeInput = makeInput;
        this.typeSpinner = typeSpinner;
    }
}
