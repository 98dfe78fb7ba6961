/*
 * Abstract binding for a PIN entry screen that holds eleven view references and a nullable
 * OtpModel slot. The constructor stores each view once, and the pinView field is a PinView from
 * the com.chaos.view library.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;

import login.otp.OtpModel;

public abstract class PinEntryBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final PinView pinView;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final Button submitOTP;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView timerView;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final TextView helpView;

    /**
     * Only declared here, so it stays null until a subclass assigns it.
     */
    @Nullable
    protected OtpModel viewModel;

    /**
     * Parameter names differ from several fields: submitButton becomes submitOTP, resend becomes
     * tvResend, and title, subtitle, error, hint, timer and help become the matching *View fields.
     * Callers must keep this order.
     */
    protected PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, PinView pinView, ImageView lockIcon, Button submitButton,
            TextView title, TextView subtitle, TextView error, TextView hint, TextView timer,
            TextView resend, TextView help) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.pinView = pinView;
        this.lockIcon = lockIcon;
        this.submitOTP = submitButton;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.errorView = error;
        this.hintView = hint;
        this.timerView = timer;
        this.tvResend = resend;
        this.helpView = help;
    }
}
