/*
 * Exposes the views of the permission_disclosure_bottom_sheet layout and declares setters that a
 * concrete binding implements to put a title, a message and positive-button text into it. Both
 * inflate methods inflate that layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PermissionDisclosureBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final Button continueButton;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView footerView;

    protected String permissionTitle;

    protected String permissionMessage;

    protected String positiveText;

    protected String negativeText;


    protected PermissionDisclosureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView iconView, Button continueButton, TextView titleView,
                                          TextView messageView, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.continueButton = continueButton;
        this.titleView = titleView;
        this.messageView = messageView;
        this.footerView = footerView;
    }


    public abstract void setPermissionTitle(String title);
    public abstract void setPermissionMessage(String message);
    public abstract void setPositiveText(String text);




    // Inflate method to get the binding instance
    public static PermissionDisclosureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component instead of the default one; because it is marked
     * deprecated, callers are pointed to the three-argument form.
     */
    @Deprecated
    public static PermissionDisclosureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (PermissionDisclosureBinding) ViewDataBinding.inflateInternal(inflater,
                com.dorlevex.R.layout.permission_disclosure_bottom_sheet, parent, attachToParent, component);
    }



}
