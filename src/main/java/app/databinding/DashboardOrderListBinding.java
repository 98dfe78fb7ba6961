/*
 * Abstract binding for the dashboard_order_list layout that holds nine view references, each set
 * once by the constructor. inflate fills in the default DataBindingComponent and delegates to
 * inflateWithComponent. That method calls ViewDataBinding.inflateInternal, which inflates the
 * layout and returns the concrete subclass bound to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DashboardOrderListBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView typeView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final View divider;

    @NonNull
    public final Button viewLess;

    @NonNull
    public final Button viewMore;

    /**
     * Parameter names differ from the field names. detail is stored as typeView, and title,
     * subtitle, date and status go to the matching *View fields, so callers must pass views in
     * exactly this parameter order.
     */
    protected DashboardOrderListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Barrier barrier, TextView title, TextView subtitle,
            TextView date, TextView detail, TextView status, View divider, Button viewLess,
            Button viewMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.dateView = date;
        this.typeView = detail;
        this.statusView = status;
        this.divider = divider;
        this.viewLess = viewLess;
        this.viewMore = viewMore;
    }

    @NonNull
    public static DashboardOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. When attachToRoot is true and root is given, LayoutInflater adds the
        // inflated view to root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardOrderListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null. The layout id fixes which layout is inflated, whatever subclass
        // the caller expects.
        return ViewDataBinding.<DashboardOrderListBinding>inflateInternal(inflater, com.dorlevex.R.layout.dashboard_order_list, root, attachToRoot, component);
    }
}
