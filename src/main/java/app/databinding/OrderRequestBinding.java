package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorlevex.R;

/**
 * Binds an order request layout without data binding. The static bind looks up eight required
 * child views by id and wraps them, with the root, in a holder whose fields cannot be reassigned.
 * Lookups run in a fixed order, and the first one that returns null leaves a labeled block. The id
 * stored just before that lookup then names the missing view in a NullPointerException. A root
 * that is not a ConstraintLayout fails with a ClassCastException.
 */
public final class OrderRequestBinding {
    /**
     * Private, with no accessor in this class. The public container field refers to the same view
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final Button denyButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView locationView;

    @NonNull
    public final TextView orderCountView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private OrderRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
            @NonNull TextView dateView, @NonNull Button denyButton,
            @NonNull ConstraintLayout container, @NonNull TextView locationView,
            @NonNull TextView orderCountView, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.dateView = dateView;
        this.denyButton = denyButton;
        this.container = container;
        this.locationView = locationView;
        this.orderCountView = orderCountView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView5 = textView5;
    }

    @NonNull
    public static OrderRequestBinding bind(@NonNull View rootView) {
        int id;
        // The normal path returns from inside this block. Code after the block runs only when a
        // break reports a missing view.
        missingId: {
            // id is updated before each lookup so that, after a break, it still names the view
            // that failed. For example, if the date view is missing, id holds R.id.date when the
            // block is left.
            id = R.id.accept;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            // Order decides which id is reported: when both date and deny are missing, only date
            // is named.
            id = R.id.date;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.deny;
            Button denyButton = ViewBindings.findChildViewById(rootView, id);
            if (denyButton == null) {
                break missingId;
            }

            // The container is the root itself rather than a child lookup, so there is no null
            // check. The cast throws a ClassCastException for other root types.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.location;
            TextView locationView = ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }

            id = R.id.orderCount;
            TextView orderCountView = ViewBindings.findChildViewById(rootView, id);
            if (orderCountView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so every field passed here is
            // non-null.
            return new OrderRequestBinding((ConstraintLayout) rootView, acceptButton, dateView,
                    denyButton, container, locationView, orderCountView, textView2, textView3,
                    textView5);
        }
        // getResourceName turns the numeric id into the "package:type/entry" form, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
