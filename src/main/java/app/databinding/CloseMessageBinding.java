package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dorlevex.R;

/**
 * View binding of the closable message banner included in the order list screen.
 */
public final class CloseMessageBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textMsg;

    @NonNull
    public final ImageView closeMsg;

    private CloseMessageBinding(@NonNull View rootView, @NonNull TextView textMsg,
            @NonNull ImageView closeMsg) {
        this.rootView = rootView;
        this.textMsg = textMsg;
        this.closeMsg = closeMsg;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws instead of returning null, so callers get a binding with every required view.
     */
    @NonNull
    public static CloseMessageBinding bind(@NonNull View rootView) {
        int id = R.id.textMsg;
        TextView textMsg = ViewBindings.findChildViewById(rootView, id);
        if (textMsg != null) {
            id = R.id.closeMsg;
            ImageView closeMsg = ViewBindings.findChildViewById(rootView, id);
            if (closeMsg != null) {
                return new CloseMessageBinding(rootView, textMsg, closeMsg);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
