/*
 * Holds typed references to the views of a long entry form, plus a slot for a TaltazoViewModel, so
 * screen code can reach each view without looking it up. A concrete subclass finds the views and
 * passes every one into the constructor. The constructor forwards the binding component, root view
 * and observed-field count to ViewDataBinding, then stores each view in a final field. Every
 * parameter is @Nullable, so any field may be null and callers must check before use. Nothing in
 * this class reads or writes the view model or attaches listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.sticker.TaltazoViewModel;

/**
 * Base binding for a large entry form with a TaltazoViewModel; subclasses supply the views.
 */
public abstract class AddDeviceFormBinding extends ViewDataBinding {

    /**
     * View model for the form; it is protected and has no setter here, so only a subclass can
     * assign it, and it stays null until one does.
     */
    @Nullable
    protected TaltazoViewModel viewModel;

    /**
     * Action buttons are stored exactly as given; no click listener is attached in this class, so
     * wiring them is left to the subclass or to screen code.
     */
    public final Button btnGetTagColor;

    public final Button btnScan;

    public final AppCompatButton btnSubmitOpDocs;

    /**
     * Text inputs for the form's entries; this class sets up no two-way binding, so their contents
     * must be read through getText() when the form is submitted.
     */
    public final EditText addressField;

    public final EditText sizeInFtField;

    public final EditText nameField;

    public final EditText notesField;

    public final EditText phoneField;

    /**
     * Each constraint-layout Group controls the visibility of all the views it references, so
     * showing or hiding a section means changing the Group rather than each member view.
     */
    public final Group sectionOneGroup;

    public final Group sectionTwoGroup;

    public final Group sectionThreeGroup;

    public final Group fourthGroup;

    public final Group sectionFiveGroup;

    public final Group sectionSixGroup;

    /**
     * ImageButtons are stored as given with no listener attached; what each one does depends
     * entirely on code that wires it elsewhere.
     */
    public final ImageButton ibRemoveInsurance;

    public final ImageButton ibRemoveRcBack;

    public final ImageButton ibRemoveRcFront;

    public final ImageButton ibRemoveVehBack;

    public final ImageButton ibRemoveVehFront;

    /**
     * The image fields come in two types, but AppCompatImageView is a subclass of ImageView, so
     * code that only sets or clears images can treat both alike.
     */
    public final ImageView firstImage;

    public final AppCompatImageView ivInsurance;

    public final ImageView secondImage;

    public final AppCompatImageView ivRcBack;

    public final ImageView thirdImage;

    public final AppCompatImageView ivRcFront;

    public final ImageView fourthImage;

    public final AppCompatImageView ivVehBack;

    public final ImageView fifthImage;

    public final AppCompatImageView ivVehFront;

    /**
     * Container for the form's content, kept so callers can add, remove or scroll child views
     * without a lookup.
     */
    public final LinearLayout contentLayout;

    /**
     * Spinner choices come from an adapter set elsewhere, so getSelectedItem() may return null
     * until an adapter with items is attached.
     */
    public final Spinner typeSpinner;

    public final Spinner countrySpinner;

    public final Spinner stateSpinner;

    /**
     * Title and subtitle are AppCompatTextViews while the labels below are plain TextViews; only
     * the former offer AppCompat text features.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final TextView typeLabel;

    public final TextView phoneLabel;

    public final TextView streetAddressLabel;

    public final TextView driverNameLabel;

    public final TextView bikeRegistrationLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    public final TextView ninthLabel;

    public final TextView tenthLabel;

    public final TextView eleventhLabel;

    public final TextView twelfthLabel;

    public final TextView labelThirteen;

    public final TextView fourteenthLabel;

    public final TextView fifteenthLabel;

    public final TextView sixteenthLabel;

    /**
     * Only subclasses call this constructor, and they pass each view by position. Many parameters
     * share a type, so swapping two arguments of the same type still compiles and silently stores
     * the wrong view; keep the argument order aligned with this signature.
     */
    protected AddDeviceFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable Button btnGetTagColor, @Nullable Button btnScan,
            @Nullable AppCompatButton btnSubmitOpDocs, @Nullable EditText addressField,
            @Nullable EditText sizeInFtField, @Nullable EditText nameField,
            @Nullable EditText notesField, @Nullable EditText phoneField,
            @Nullable Group sectionOneGroup, @Nullable Group sectionTwoGroup, @Nullable Group sectionThreeGroup,
            @Nullable Group fourthGroup, @Nullable Group sectionFiveGroup, @Nullable Group sectionSixGroup,
            @Nullable ImageButton ibRemoveInsurance, @Nullable ImageButton ibRemoveRcBack,
            @Nullable ImageButton ibRemoveRcFront, @Nullable ImageButton ibRemoveVehBack,
            @Nullable ImageButton ibRemoveVehFront, @Nullable ImageView firstImage,
            @Nullable AppCompatImageView ivInsurance, @Nullable ImageView secondImage,
            @Nullable AppCompatImageView ivRcBack, @Nullable ImageView thirdImage,
            @Nullable AppCompatImageView ivRcFront, @Nullable ImageView fourthImage,
            @Nullable AppCompatImageView ivVehBack, @Nullable ImageView fifthImage,
            @Nullable AppCompatImageView ivVehFront, @Nullable LinearLayout contentLayout,
            @Nullable Spinner typeSpinner, @Nullable Spinner countrySpinner,
            @Nullable Spinner stateSpinner, @Nullable AppCompatTextView titleText,
            @Nullable AppCompatTextView subtitleText, @Nullable TextView typeLabel,
            @Nullable TextView phoneLabel, @Nullable TextView streetAddressLabel,
            @Nullable TextView driverNameLabel, @Nullable TextView bikeRegistrationLabel,
            @Nullable TextView sixthLabel, @Nullable TextView seventhLabel,
            @Nullable TextView eighthLabel, @Nullable TextView ninthLabel,
            @Nullable TextView tenthLabel, @Nullable TextView eleventhLabel,
            @Nullable TextView twelfthLabel, @Nullable TextView labelThirteen,
            @Nullable TextView fourteenthLabel, @Nullable TextView fifteenthLabel,
            @Nullable TextView sixteenthLabel) {
        // Java requires the super call first; it hands the binding component, root view and number
        // of observed fields to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetTagColor = btnGetTagColor;
        this.btnScan = btnScan;
        this.btnSubmitOpDocs = btnSubmitOpDocs;
        this.addressField = addressField;
        this.sizeInFtField = sizeInFtField;
        this.nameField = nameField;
        this.notesField = notesField;
        this.phoneField = phoneField;
        this.sectionOneGroup = sectionOneGroup;
        this.sectionTwoGroup = sectionTwoGroup;
        this.sectionThreeGroup = sectionThreeGroup;
        this.fourthGroup = fourthGroup;
        this.sectionFiveGroup = sectionFiveGroup;
        this.sectionSixGroup = sectionSixGroup;
        this.ibRemoveInsurance = ibRemoveInsurance;
        this.ibRemoveRcBack = ibRemoveRcBack;
        this.ibRemoveRcFront = ibRemoveRcFront;
        this.ibRemoveVehBack = ibRemoveVehBack;
        this.ibRemoveVehFront = ibRemoveVehFront;
        this.firstImage = firstImage;
        this.ivInsurance = ivInsurance;
        this.secondImage = secondImage;
        this.ivRcBack = ivRcBack;
        this.thirdImage = thirdImage;
        this.ivRcFront = ivRcFront;
        this.fourthImage = fourthImage;
        this.ivVehBack = ivVehBack;
        this.fifthImage = fifthImage;
        this.ivVehFront = ivVehFront;
        this.contentLayout = contentLayout;
        this.typeSpinner = typeSpinner;
        this.countrySpinner = countrySpinner;
        this.stateSpinner = stateSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.typeLabel = typeLabel;
        this.phoneLabel = phoneLabel;
        this.streetAddressLabel = streetAddressLabel;
        this.driverNameLabel = driverNameLabel;
        this.bikeRegistrationLabel = bikeRegistrationLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.labelThirteen = labelThirteen;
        this.fourteenthLabel = fourteenthLabel;
        this.fifteenthLabel = fifteenthLabel;
        this.sixteenthLabel = sixteenthLabel;
    }
}
