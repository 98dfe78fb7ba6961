/*
 * Base binding for a search dialog with a toolbar, an AutoCompleteTextView input, a clear button,
 * a loading bar and a result list, and no view model. The constructor forwards the root and
 * observed-field count to ViewDataBinding and stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding2 extends ViewDataBinding {

    public final ImageButton clearButton;

    public final Toolbar dialogToolbar;

    public final ProgressBar loadingBar;

    public final RecyclerView resultsList;

    public final AutoCompleteTextView searchInput;

    /**
     * searchInput is the first parameter but is declared last, and the assignments match by name,
     * so subclasses must follow this parameter order rather than the field order.
     */
    protected SearchListBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable AutoCompleteTextView searchInput,
            @Nullable ImageButton clearButton, @Nullable ProgressBar loadingBar,
            @Nullable RecyclerView resultsList, @Nullable Toolbar dialogToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.dialogToolbar = dialogToolbar;
        this.loadingBar = loadingBar;
        this.resultsList = resultsList;
        this.searchInput = searchInput;
    }
}
