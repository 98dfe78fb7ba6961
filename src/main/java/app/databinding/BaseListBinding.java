/*
 * Holds typed references to a list screen's views, a header and footer LinearLayout plus six
 * TextViews, for subclasses to fill. A subclass locates these views and passes them to the
 * constructor. The constructor forwards the binding component, root view and observed-field count
 * to ViewDataBinding, then stores each view once in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @NonNull
    public final android.widget.LinearLayout layoutFooter;
    @NonNull
    public final android.widget.TextView textLabel1;
    @NonNull
    public final android.widget.TextView textLabel2;
    @NonNull
    public final android.widget.TextView textLabel3;
    @NonNull
    public final android.widget.TextView textLabel4;
    @NonNull
    public final android.widget.TextView textLabel5;
    @NonNull
    public final android.widget.TextView textLabel6;

    /**
     * _localFieldCount is how many observable fields the subclass watches. The view arguments are
     * stored exactly as given, with no checks.
     */
    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutHeader
        , android.widget.LinearLayout layoutFooter
        , android.widget.TextView textLabel1
        , android.widget.TextView textLabel2
        , android.widget.TextView textLabel3
        , android.widget.TextView textLabel4
        , android.widget.TextView textLabel5
        , android.widget.TextView textLabel6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
    }
}
