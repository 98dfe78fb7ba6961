/*
 * Gives typed, final access to the views of a card that combines a search field, a results list, a
 * progress bar, an image, and several buttons and text views. A concrete subclass locates those
 * views and passes them to the protected constructor. The constructor hands the component, root
 * and local field count to the base class and then stores each view once. Code that uses the card
 * reads these public fields directly instead of searching the view tree.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditableCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView footerText;

    /**
     * Three Button parameters and four TextView parameters share types, so callers must keep this
     * exact order. A swap would compile but wire, for example, the cancel button's field to the
     * confirm button's view.
     */
    protected EditableCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageButton closeButton
        , ProgressBar progressBar
        , ImageView imageView
        , Button primaryButton
        , RecyclerView resultsList
        , EditText searchEditText
        , Button cancelButton
        , Button confirmButton
        , TextView titleText
        , TextView messageText
        , TextView detailText
        , TextView hintText
        , View separatorView
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.resultsList = resultsList;
        this.searchEditText = searchEditText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.separatorView = separatorView;
        this.footerText = footerText;
    }

}
