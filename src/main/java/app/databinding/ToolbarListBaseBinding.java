/*
 * Holds final references to a toolbar, a list and a progress bar. A subclass finds these in its
 * layout and passes them to the protected constructor in this order: progress bar, list, toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBaseBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final Toolbar toolbar;

    protected ToolbarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , RecyclerView listView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.listView = listView;
        this.toolbar = toolbar;
    }

}
