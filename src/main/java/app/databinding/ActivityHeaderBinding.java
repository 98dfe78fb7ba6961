/*
 * Abstract data-binding holder for a layout with an action button, three text views and a toolbar.
 * The constructor passes the binding component, root and local field count up to ViewDataBinding,
 * then keeps each child view in a public final field. The ClaimDeviceViewModel listener variable
 * is stored here, and a concrete subclass decides how setListener applies it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.claim2.ClaimDeviceViewModel;

public abstract class ActivityHeaderBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final Toolbar toolbar;
    /**
     * Protected so a subclass can read the listener while binding; it stays null until setListener
     * assigns it.
     */
    protected ClaimDeviceViewModel listener;

    protected ActivityHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, TextView titleText, TextView subtitleText,
            TextView footerText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    public abstract void setListener(ClaimDeviceViewModel listener);
}
