/*
 * Abstract data-binding holder for the bottom_attendance_remarks layout, exposing its frame
 * container, icon, submit button and radio group as final fields. Both inflate methods go through
 * ViewDataBinding.inflateInternal with that layout id and cast the concrete binding it returns to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public abstract class BottomAttendanceRemarksBinding extends ViewDataBinding {

    public final FrameLayout containerLayout;
    public final ImageView iconView;
    public final Button submitButton;
    public final RadioGroup reasonGroup;

    protected BottomAttendanceRemarksBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout containerLayout, ImageView iconView, Button submitButton,
            RadioGroup reasonGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.submitButton = submitButton;
        this.reasonGroup = reasonGroup;
    }

    /**
     * Convenience overload that passes DataBindingUtil's default component, so callers need not
     * supply one; attachToRoot has the usual LayoutInflater meaning of adding the inflated view to
     * root.
     */
    public static BottomAttendanceRemarksBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomAttendanceRemarksBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast holds only if this layout is bound to a subclass of this type; any other result
        // throws ClassCastException here.
        return (BottomAttendanceRemarksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_attendance_remarks,
                root, attachToRoot, component);
    }
}
