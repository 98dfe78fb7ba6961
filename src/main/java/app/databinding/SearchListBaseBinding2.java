/*
 * Holds final references to the views of a searchable list panel: a search field, a results list,
 * text views for title, subtitle, empty state and count, an image and two buttons. A subclass
 * passes the views to the protected constructor, which stores them once after the base constructor
 * has run.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final TextView countText;

    /**
     * Two parameters are stored under different names: okButton becomes confirmButton and
     * messageText becomes subtitleText. A subclass must therefore match arguments by position, not
     * by field name.
     */
    protected SearchListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button okButton
        , Button cancelButton
        , TextView titleText
        , TextView messageText
        , ImageView imageView
        , TextView emptyText
        , RecyclerView resultsList
        , EditText searchEditText
        , TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = okButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = messageText;
        this.imageView = imageView;
        this.emptyText = emptyText;
        this.resultsList = resultsList;
        this.searchEditText = searchEditText;
        this.countText = countText;
    }

}
