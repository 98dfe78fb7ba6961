package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Item binding for a saved sensor reading row: an icon, two texts and a divider.
 */
public abstract class SavedSensorReadingItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView valueText;
    public final android.view.View divider;

    protected SavedSensorReadingItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView valueText, android.view.View divider) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    /**
     * Uses the default DataBindingComponent, so any component set through DataBindingUtil applies
     * to these rows.
     */
    public static SavedSensorReadingItemBinding inflate( LayoutInflater inflater,   ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavedSensorReadingItemBinding inflate( LayoutInflater inflater,   ViewGroup root, boolean attachToRoot,   Object component) {
        // The cast holds only while the item_saved_sensor_reading_layout layout produces this
        // binding class.
        return ((SavedSensorReadingItemBinding) ViewDataBinding.inflateInternal( inflater, R.layout.item_saved_sensor_reading_layout , root, attachToRoot, component));
    }
}
