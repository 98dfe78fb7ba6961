/*
 * View binding for a reason-picking layout whose root is a ConstraintLayout. bind looks up each
 * required child by id and either returns a holder of final references or throws, naming the first
 * id it could not find. The layout offers a back button, two preset reason radios and an "other"
 * radio inside a radio group, a free-text input, a submit button and a warning text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlevex.R;

import androidx.viewbinding.ViewBindings;

public final class ReasonSelectionBinding {

    /**
     * Kept private; contentLayout refers to the same object, because bind passes rootView for
     * both.
     */
    private final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final EditText customReasonInput;
    public final RadioButton otherReasonRadio;
    public final RadioButton firstReasonRadio;
    public final RadioButton secondReasonRadio;
    public final RadioGroup reasonGroup;
    public final ConstraintLayout contentLayout;
    public final Button submitButton;
    public final TextView warningText;

    private ReasonSelectionBinding(
            ConstraintLayout rootLayout, ImageButton backButton, EditText customReasonInput,
            RadioButton otherReasonRadio, RadioButton firstReasonRadio,
            RadioButton secondReasonRadio, RadioGroup reasonGroup,
            ConstraintLayout contentLayout, Button submitButton, TextView warningText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.customReasonInput = customReasonInput;
        this.otherReasonRadio = otherReasonRadio;
        this.firstReasonRadio = firstReasonRadio;
        this.secondReasonRadio = secondReasonRadio;
        this.reasonGroup = reasonGroup;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.warningText = warningText;
    }

    /**
     * Precondition: rootView must be the layout's root ConstraintLayout, or the casts throw
     * ClassCastException. Lookups run in a fixed order, and the first null leaves the labeled
     * block with id still holding the id that failed.
     */
    public static ReasonSelectionBinding bind(View rootView) {
        int id;
        // The labeled block gives a single failure exit: any break skips the return and falls to
        // the error path, without a nested if chain.
        missingId: {
            id = R.id.back;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.customReason;
            EditText customReasonInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (customReasonInput == null) break missingId;
            id = R.id.otherReason;
            RadioButton otherReasonRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (otherReasonRadio == null) break missingId;
            id = R.id.rb1;
            RadioButton firstReasonRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (firstReasonRadio == null) break missingId;
            id = R.id.rb2;
            RadioButton secondReasonRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (secondReasonRadio == null) break missingId;
            id = R.id.reasonList;
            RadioGroup reasonGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (reasonGroup == null) break missingId;
            // contentLayout is not looked up because it is the root itself, so it can never be
            // missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.submit;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;
            id = R.id.warning;
            TextView warningText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) break missingId;
            return new ReasonSelectionBinding(
                    (ConstraintLayout) rootView,
                    backButton,
                    customReasonInput,
                    otherReasonRadio,
                    firstReasonRadio,
                    secondReasonRadio,
                    reasonGroup,
                    contentLayout,
                    submitButton,
                    warningText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
