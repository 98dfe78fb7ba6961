/*
 * Base binding for a connect form with an AppCompatEditText for a MAC address, connect and cancel
 * buttons, hint and subtitle texts, and a processing Group with a progress indicator and a status
 * text. The subclass passes the views in, and the constructor forwards the root and observed-field
 * count to ViewDataBinding before storing each one. It holds no view model, so all content is set
 * by outside code.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProgressFormBinding extends ViewDataBinding {

    public final MaterialButton connectButton;

    public final AppCompatEditText etMacAddress;

    public final AppCompatTextView hintText;

    /**
     * This Group switches the visibility of every view it references at once; its member list
     * comes from the layout, not from this class.
     */
    public final Group processingGroup;

    public final AppCompatTextView subtitleIdTv;

    public final MaterialButton cancelButton;

    public final CircularProgressIndicator progressIndicator;

    public final MaterialTextView statusText;

    /**
     * The parameter order matches the field order, so a subclass passes the views in declaration
     * sequence.
     */
    protected ProgressFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @Nullable MaterialButton connectButton,
            @Nullable AppCompatEditText etMacAddress,
            @Nullable AppCompatTextView hintText, @Nullable Group processingGroup,
            @Nullable AppCompatTextView subtitleIdTv, @Nullable MaterialButton cancelButton,
            @Nullable CircularProgressIndicator progressIndicator, @Nullable MaterialTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
        this.etMacAddress = etMacAddress;
        this.hintText = hintText;
        this.processingGroup = processingGroup;
        this.subtitleIdTv = subtitleIdTv;
        this.cancelButton = cancelButton;
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
    }
}
