/*
 * Binds a layout made of a radio group holding three image radio buttons. Its static factories
 * inflate that specific layout and return the result as this type, so callers get the views and
 * the binding in one step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;
import com.dorlevex.common.customView.ImageRadioButton;

public abstract class ImageUploadBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ImageRadioButton firstRadioButton;

    @NonNull
    public final ImageRadioButton secondRadioButton;

    @NonNull
    public final ImageRadioButton thirdRadioButton;

    @NonNull
    public static ImageUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageUploadBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, 
                                                          boolean attachToRoot,
                                                          @Nullable Object bindingComponent) {
        // The cast succeeds only if the inflated layout's binding is of this type; otherwise it
        // throws ClassCastException. The root and attachToRoot arguments act as they do in
        // LayoutInflater.
        return (ImageUploadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tanks_image_upload,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Stores the group and each of its three buttons after the base constructor, so callers can
     * address every button directly as well as through the group.
     */
    protected ImageUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup
        , ImageRadioButton firstRadioButton
        , ImageRadioButton secondRadioButton
        , ImageRadioButton thirdRadioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
    }

}
