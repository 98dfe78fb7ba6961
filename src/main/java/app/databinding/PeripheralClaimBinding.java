/*
 * Abstract binding for a form with a toolbar, title, input field, error text and submit button,
 * plus a protected PeripheralClaimViewModel slot. The constructor stores the views after
 * ViewDataBinding setup. Its parameter order (submitButton, titleText, inputText, errorText,
 * toolbar) differs from the field order, so subclasses must follow the parameters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PeripheralClaimBinding extends ViewDataBinding {

    public final android.widget.Button submitButton;
    protected com.dorlevex.feature.peripheralClaim.PeripheralClaimViewModel viewModel;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.EditText inputText;
    public final android.widget.TextView errorText;

    protected PeripheralClaimBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button submitButton, android.widget.TextView titleText, android.widget.EditText inputText, android.widget.TextView errorText, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.inputText = inputText;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    /**
     * Concrete bindings decide how the model is stored and whether setting it triggers a rebind.
     */
    public abstract void setViewModel(com.dorlevex.feature.peripheralClaim.PeripheralClaimViewModel viewModel);

}
