/*
 * Base binding for a dialog with a toolbar, a title, a subtitle, a message and a confirm button,
 * plus an ActionViewModel2 slot. The constructor forwards the root and observed-field count to
 * ViewDataBinding and stores each view. setViewModel is abstract; IrreversibleActionBinding
 * implements it by storing the model and requesting a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.claim2.ActionViewModel2;

public abstract class ToolbarDialogBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final TextView messageText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * This field is assigned through a subclass's setViewModel and is null until then, so readers
     * check it first.
     */
    @Nullable
    protected ActionViewModel2 viewModel;

    protected ToolbarDialogBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable Button confirmButton, @Nullable TextView titleText,
            @Nullable TextView messageText, @Nullable TextView subtitleText,
            @Nullable Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ActionViewModel2 viewModel);
}
