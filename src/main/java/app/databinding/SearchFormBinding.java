/*
 * Abstract holder for the views of a search form layout, from an autocomplete input and a results
 * list to labels, hints and a progress bar. A concrete binding maps these views from the inflated
 * layout and passes them to the constructor in order. The fields are final, so they stay fixed for
 * the binding's lifetime, and ViewDataBinding receives the root and the count of observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFormBinding extends ViewDataBinding {

    // Declares fields, corresponding to the <View> elements from which this binding class gets instantiated.
    public final AutoCompleteTextView autoCompleteInput;
    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final ProgressBar progressBar;
    public final RecyclerView resultsList;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final Space spacer;
    public final AppCompatTextView firstHint;
    public final AppCompatTextView secondHint;
    public final TextView statusText;
    public final View dividerView;

    /**
     * Arguments are positional and several share a type, with three TextView and two
     * AppCompatTextView parameters. Swapping two of them in a caller still compiles but stores the
     * wrong views in these fields, so the argument order must match the declared order exactly.
     */
    protected SearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AutoCompleteTextView autoCompleteInput, ImageView iconView, LinearLayout containerLayout,
                                ProgressBar progressBar, RecyclerView resultsList,
                                TextView primaryLabel, TextView secondaryLabel, Space spacer,
                                AppCompatTextView firstHint, AppCompatTextView secondHint,
                                TextView statusText, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);

        // Initialize the fields with the views from the layout
        this.autoCompleteInput = autoCompleteInput;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.spacer = spacer;
        this.firstHint = firstHint;
        this.secondHint = secondHint;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }
}
