/*
 * Abstract binding that holds a list screen's action button, RecyclerView, scroll container and
 * empty-state text as public final fields. The protected constructor sets each field once. It
 * defines no variables or binding logic, and a subclass must pass the views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBaseBinding extends ViewDataBinding {
    public final Button actionButton;

    public final RecyclerView itemsList;

    public final ScrollView scrollContainer;

    public final TextView emptyText;

    protected ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, RecyclerView itemsList, ScrollView scrollContainer,
        TextView emptyText) {
        // The local field count comes from the subclass; this class registers no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.itemsList = itemsList;
        this.scrollContainer = scrollContainer;
        this.emptyText = emptyText;
    }
}
