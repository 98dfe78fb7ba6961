/*
 * Declares the abstract binding for a layout with two buttons, an image, three text views and four
 * guidelines, plus a slot for an ActionViewModel. A subclass looks up the views and hands them to
 * the protected constructor, which stores each one in a public final field. The subclass also
 * supplies setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.claim2.ActionViewModel;

public abstract class ActionButtonsBaseBinding extends ViewDataBinding {
    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public final ImageView iconImage;

    public final Guideline guidelineOne;

    public final Guideline guidelineTwo;

    public final Guideline guidelineThree;

    public final Guideline guidelineFour;

    public final TextView subtitleText;

    public final TextView descriptionText;

    /**
     * Starts null. Nothing in this class assigns it, so setting it is left to the setViewModel
     * implementation.
     */
    protected ActionViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     * Views must be passed in parameter order, because each argument lands in the field of the
     * same name.
     */
    protected ActionButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button primaryButton, Button secondaryButton, TextView titleText, ImageView iconImage,
        Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree,
        Guideline guidelineFour, TextView subtitleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(ActionViewModel viewModel);
}
