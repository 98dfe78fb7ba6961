/*
 * Holds direct references to the views of a details panel so callers can reach each one without
 * looking it up by id. A concrete subclass finds the views in an inflated hierarchy and passes
 * them up through the protected constructor. The constructor stores each view once in a final
 * public field, so the set of views is fixed for the life of the binding. The panel mixes Material
 * buttons and text views, two constraint layouts, a barrier and dividers, plus one nested binding
 * for a processing section.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DetailsPanelBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View dividerView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Unlike the other fields this holds another binding object, not a view, so the views of the
     * processing section are reached through that binding's own fields.
     */
    @NonNull
    public final ProcessingBinding processing;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final View bottomDivider;

    /**
     * Passes the binding component, root view and count of observed local fields to the base class
     * first, then copies each view argument into its field. The arguments must arrive in exactly
     * this order: several share a type (five TextView and three MaterialTextView parameters), so a
     * swapped pair would still compile but point fields at the wrong views.
     */
    protected DetailsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , View dividerView
        , MaterialButton primaryButton
        , MaterialButton secondaryButton
        , ProcessingBinding processing
        , TextView statusText
        , ConstraintLayout contentLayout
        , MaterialTextView titleText
        , MaterialTextView subtitleText
        , TextView valueText
        , ImageView iconImage
        , MaterialTextView labelText
        , TextView detailText
        , MaterialTextView footerText
        , ConstraintLayout footerLayout
        , TextView hintText
        , TextView summaryText
        , View bottomDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.dividerView = dividerView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.processing = processing;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.bottomDivider = bottomDivider;
    }

}
