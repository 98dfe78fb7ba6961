/*
 * Base binding for a list screen with an app bar, a toolbar, an empty-state text and a
 * RecyclerView, plus a FormViewModel slot. A subclass passes the found views to the constructor.
 * The constructor forwards the root and observed-field count to ViewDataBinding and stores each
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.resource.FormViewModel;

public abstract class ItemsListBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final TextView emptyText;

    public final RecyclerView itemsList;

    public final Toolbar toolbar;

    /**
     * There is no setter here; only subclasses can assign this field, and it stays null until they
     * do.
     */
    @Nullable
    protected FormViewModel viewModel;

    /**
     * The RecyclerView arrives as fieldScrollView and is stored as itemsList.
     */
    protected ItemsListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable AppBarLayout appBarLayout,
            @Nullable TextView emptyText, @Nullable RecyclerView fieldScrollView,
            @Nullable Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.emptyText = emptyText;
        this.itemsList = fieldScrollView;
        this.toolbar = toolbar;
    }
}
