/*
 * Abstract holder for a list screen's recycler view, toolbar, title view and the binding of an
 * included status layout; a subclass supplies the mapped views, and ViewDataBinding gets the root
 * and the number of observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final IncludedStatusBinding includedStatus;
    public final Toolbar toolbar;
    public final TextView titleView;

    protected ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView recyclerView, IncludedStatusBinding includedStatus, Toolbar toolbar,
                                 TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.includedStatus = includedStatus;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
