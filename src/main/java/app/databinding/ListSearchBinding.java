/*
 * Base binding for a searchable list screen with a search field and clear button, a RecyclerView
 * with a progress bar and empty text, a logo, and retry, confirm and action buttons. It carries no
 * view model. A subclass passes the views in, and the constructor stores each one in a final field
 * after handing the root and observed-field count to ViewDataBinding. Every reference may be null,
 * so callers check before use.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListSearchBinding extends ViewDataBinding {

    public final ImageButton clearButton;

    public final ProgressBar progressBar;

    public final ImageView logoView;

    /**
     * retryButton and actionButton are MaterialButtons while confirmButton is a plain Button, so
     * only the first two expose Material styling methods.
     */
    public final MaterialButton retryButton;

    public final RecyclerView recyclerView;

    public final EditText searchField;

    public final Button confirmButton;

    public final MaterialButton actionButton;

    public final TextView emptyText;

    /**
     * The parameter order matches the field order, so a subclass passes the views in the same
     * sequence as the declarations above.
     */
    protected ListSearchBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable ImageButton clearButton,
            @Nullable ProgressBar progressBar, @Nullable ImageView logoView,
            @Nullable MaterialButton retryButton, @Nullable RecyclerView recyclerView,
            @Nullable EditText searchField, @Nullable Button confirmButton,
            @Nullable MaterialButton actionButton, @Nullable TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.progressBar = progressBar;
        this.logoView = logoView;
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
        this.confirmButton = confirmButton;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
    }
}
