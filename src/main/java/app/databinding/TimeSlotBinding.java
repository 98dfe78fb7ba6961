/*
 * Base binding for a time-slot item, a CardView holding a TextView. inflate inflates the
 * time_slot_adapter layout through ViewDataBinding and casts the result to this type. The cast
 * requires the binding produced for that layout to be a TimeSlotBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public abstract class TimeSlotBinding extends ViewDataBinding {

    public final CardView card;

    public final TextView tvSlot;

    protected TimeSlotBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable CardView card, @Nullable TextView tvSlot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.tvSlot = tvSlot;
    }

    @NonNull
    public static TimeSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TimeSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed on to the inflater; with a null root the item is not attached and
        // no parent layout params are applied.
        return (TimeSlotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.time_slot_adapter, root, attachToRoot, component);
    }
}
