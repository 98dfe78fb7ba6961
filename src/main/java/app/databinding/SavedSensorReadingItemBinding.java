/*
 * Abstract row binding that exposes a delete icon, two material text views and a divider, and
 * offers static inflate methods. The three-argument inflate supplies DataBindingUtil's default
 * component and delegates to the four-argument one. That one inflates the
 * item_saved_sensor_reading_layout resource through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Item binding for a saved sensor reading row: an ivDelete, two texts and a viewDivider.
 */
public abstract class SavedSensorReadingItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView ivDelete;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView valueText;
    public final android.view.View viewDivider;

    protected SavedSensorReadingItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView ivDelete, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView valueText, android.view.View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.titleText = titleText;
        this.valueText = valueText;
        this.viewDivider = viewDivider;
    }

    /**
     * As with LayoutInflater, root supplies layout parameters and may be null when attachToRoot is
     * false.
     */
    public static SavedSensorReadingItemBinding inflate( LayoutInflater inflater,   ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavedSensorReadingItemBinding inflate( LayoutInflater inflater,   ViewGroup root, boolean attachToRoot,   Object component) {
        // The cast holds only if the binding created for this layout extends this class; otherwise
        // it throws ClassCastException.
        return ((SavedSensorReadingItemBinding) ViewDataBinding.inflateInternal( inflater, R.layout.item_saved_sensor_reading_layout , root, attachToRoot, component));
    }
}
