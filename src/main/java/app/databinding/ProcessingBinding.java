/*
 * View binding, without data binding, for a processing screen: a text and a circular progress
 * indicator inside a ConstraintLayout root. bind looks up both children by id and returns a
 * binding only when both exist; otherwise it throws. getRoot returns the same root that was passed
 * to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorlevex.R;

public final class ProcessingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView processingText;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    private ProcessingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView processingText,
            @NonNull CircularProgressIndicator sensorScanningProgressBar) {
        this.rootView = rootView;
        this.processingText = processingText;
        // The view with the id sensorScanningProgressBar is exposed as progressIndicator.
        this.progressIndicator = sensorScanningProgressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must itself be a ConstraintLayout, or the cast during construction throws
     * ClassCastException.
     */
    @NonNull
    public static ProcessingBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Each lookup sets id before searching, so breaking out of the labelled block leaves id
        // naming the first missing view. For example, if processingText is found but the progress
        // bar is not, id holds R.id.sensorScanningProgressBar.
        missingId: {
            id = R.id.processingText;
            AppCompatTextView processingText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (processingText == null) {
                break missingId;
            }

            id = R.id.sensorScanningProgressBar;
            CircularProgressIndicator sensorScanningProgressBar = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningProgressBar == null) {
                break missingId;
            }

            return new ProcessingBinding((ConstraintLayout) rootView, processingText,
                    sensorScanningProgressBar);
        }
        // getResourceName turns the numeric id into its resource name so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
