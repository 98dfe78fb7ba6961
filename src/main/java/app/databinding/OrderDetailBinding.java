/*
 * Abstract binding holder for a large order-detail screen built on ConstraintLayout. It holds
 * buttons, an input field, Material text views, constraint groups and guidelines, image views, a
 * scroll container, a toolbar and divider views, each in a public final field, so callers reach
 * views without findViewById. The constructor hands the binding component, root and local field
 * count to ViewDataBinding, then stores every view in the same order as its parameters. The
 * MideMexViewModel layout variable sits in a protected field; no setter is declared here, so
 * assigning and applying it is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import midemex.MideMexViewModel;

public abstract class OrderDetailBinding extends ViewDataBinding {

    /**
     * The button fields mix the platform Button and AppCompatButton, so code that casts or styles
     * them must go by each field's declared type.
     */
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final AppCompatButton confirmButton;
    public final MaterialTextView titleText;
    /**
     * The only editable field on the screen; reading user input means calling getText on this
     * view.
     */
    public final EditText inputField;
    public final MaterialTextView subtitleText;
    /**
     * A ConstraintLayout Group changes the visibility of every view it references in a single
     * call, so hiding contentGroup, detailGroup or footerGroup affects all their members at once.
     */
    public final Group contentGroup;
    public final Group detailGroup;
    public final Group footerGroup;
    /**
     * Guidelines draw nothing and act as positioning anchors. Moving one, for example with
     * setGuidelinePercent, shifts every view constrained to it.
     */
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Guideline centerGuideline;
    public final AppCompatImageView iconImage;
    /**
     * The only LinearLayout among the fields; its children are laid out in a row or column instead
     * of through constraints.
     */
    public final LinearLayout actionRow;
    public final AppCompatImageView arrowImage;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final AppCompatImageView closeImage;
    public final MaterialTextView valueOne;
    public final MaterialTextView valueTwo;
    public final AppCompatButton actionOne;
    public final AppCompatButton actionTwo;
    public final MaterialTextView captionOne;
    public final MaterialTextView captionTwo;
    public final AppCompatButton actionThree;
    /**
     * Wraps the scrollable part of the screen; the scroll position lives on this view.
     */
    public final NestedScrollView scrollContainer;
    public final AppCompatTextView noteText;
    public final AppCompatTextView statusText;
    public final MaterialTextView footerTextOne;
    public final MaterialTextView footerTextTwo;
    /**
     * Kept as an androidx Toolbar, so code that sets it as the action bar must use the AppCompat
     * API.
     */
    public final Toolbar toolbar;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final MaterialTextView headerText;
    public final TextView infoOne;
    public final TextView infoTwo;
    public final TextView infoThree;
    public final TextView infoFour;
    public final TextView infoFive;
    public final TextView infoSix;
    public final TextView infoSeven;
    public final MaterialTextView detailOne;
    public final MaterialTextView detailTwo;
    public final MaterialTextView detailThree;
    public final TextView detailFour;
    public final MaterialTextView detailFive;
    public final TextView detailSix;
    public final TextView detailSeven;
    public final MaterialTextView detailEight;
    public final AppCompatButton bottomOne;
    public final AppCompatButton bottomTwo;
    public final AppCompatButton bottomThree;
    public final AppCompatImageView badgeOne;
    public final AppCompatImageView badgeTwo;
    /**
     * Plain View fields have no content of their own and only draw their background.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    /**
     * Protected so a subclass can read the view model while binding; it stays null until a
     * subclass assigns it.
     */
    protected MideMexViewModel viewModel;

    /**
     * Arguments are positional. Two views of the same type passed in swapped order would still
     * compile and land in each other's fields, so the parameter order must match the caller's.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button primaryButton, Button secondaryButton, Button tertiaryButton,
            AppCompatButton confirmButton, MaterialTextView titleText, EditText inputField,
            MaterialTextView subtitleText, Group contentGroup, Group detailGroup,
            Group footerGroup, Guideline leftGuideline, Guideline rightGuideline,
            Guideline topGuideline, Guideline bottomGuideline, Guideline centerGuideline,
            AppCompatImageView iconImage, LinearLayout actionRow, AppCompatImageView arrowImage,
            MaterialTextView labelOne, MaterialTextView labelTwo, AppCompatImageView closeImage,
            MaterialTextView valueOne, MaterialTextView valueTwo, AppCompatButton actionOne,
            AppCompatButton actionTwo, MaterialTextView captionOne, MaterialTextView captionTwo,
            AppCompatButton actionThree, NestedScrollView scrollContainer,
            AppCompatTextView noteText, AppCompatTextView statusText,
            MaterialTextView footerTextOne, MaterialTextView footerTextTwo, Toolbar toolbar,
            TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, MaterialTextView headerText, TextView infoOne,
            TextView infoTwo, TextView infoThree, TextView infoFour, TextView infoFive,
            TextView infoSix, TextView infoSeven, MaterialTextView detailOne,
            MaterialTextView detailTwo, MaterialTextView detailThree, TextView detailFour,
            MaterialTextView detailFive, TextView detailSix, TextView detailSeven,
            MaterialTextView detailEight, AppCompatButton bottomOne, AppCompatButton bottomTwo,
            AppCompatButton bottomThree, AppCompatImageView badgeOne,
            AppCompatImageView badgeTwo, View dividerOne, View dividerTwo, View dividerThree,
            View dividerFour, View dividerFive, View dividerSix) {
        // Java requires this call first. It passes the local field count, which is the number of
        // observable fields the layout tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so these references are fixed for the binding's lifetime and
        // cannot be re-pointed later.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.inputField = inputField;
        this.subtitleText = subtitleText;
        this.contentGroup = contentGroup;
        this.detailGroup = detailGroup;
        this.footerGroup = footerGroup;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.centerGuideline = centerGuideline;
        this.iconImage = iconImage;
        this.actionRow = actionRow;
        this.arrowImage = arrowImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.closeImage = closeImage;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.actionThree = actionThree;
        this.scrollContainer = scrollContainer;
        this.noteText = noteText;
        this.statusText = statusText;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
        this.toolbar = toolbar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.headerText = headerText;
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
        this.infoFour = infoFour;
        this.infoFive = infoFive;
        this.infoSix = infoSix;
        this.infoSeven = infoSeven;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
        this.detailFive = detailFive;
        this.detailSix = detailSix;
        this.detailSeven = detailSeven;
        this.detailEight = detailEight;
        this.bottomOne = bottomOne;
        this.bottomTwo = bottomTwo;
        this.bottomThree = bottomThree;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
    }
}
