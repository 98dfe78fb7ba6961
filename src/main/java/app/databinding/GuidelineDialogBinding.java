/*
 * Base for dialog bindings whose layout has a title, a message, a footer, an icon, two buttons and
 * four constraint guidelines, plus a DialogViewModel slot. A subclass finds the views and passes
 * them to the constructor. The constructor forwards the root and observed-field count to
 * ViewDataBinding and stores each view. setViewModel is left abstract, so each subclass decides
 * how the model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.claim2.DialogViewModel;

public abstract class GuidelineDialogBinding extends ViewDataBinding {

    public final Button negativeButton;

    public final Button positiveButton;

    public final ImageView iconView;

    /**
     * Guidelines are invisible anchors that position other views inside a ConstraintLayout.
     */
    public final Guideline guidelineBottom;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final Guideline guidelineTop;

    public final TextView messageText;

    public final TextView footerText;

    public final TextView titleText;

    /**
     * This field is assigned only through a subclass's setViewModel and is null until then.
     */
    @Nullable
    protected DialogViewModel viewModel;

    /**
     * Parameters arrive in a different order from the field declarations (the title comes third,
     * and the guidelines run start, end, top, bottom). The assignments match by name, so a
     * subclass must follow the parameter order.
     */
    protected GuidelineDialogBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable Button negativeButton, @Nullable Button positiveButton,
            @Nullable TextView titleText, @Nullable ImageView iconView,
            @Nullable Guideline guidelineStart, @Nullable Guideline guidelineEnd,
            @Nullable Guideline guidelineTop, @Nullable Guideline guidelineBottom,
            @Nullable TextView messageText, @Nullable TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.iconView = iconView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.messageText = messageText;
        this.footerText = footerText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
