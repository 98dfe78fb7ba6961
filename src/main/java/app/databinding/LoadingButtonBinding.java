package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.button.MaterialButton;

import selbevia.SealValidationViewModel;

/**
 * Abstract binding that holds eight view references and a nullable SealValidationViewModel slot.
 * The constructor stores each view once, and subclasses own the model slot.
 */
public abstract class LoadingButtonBinding extends ViewDataBinding {
    @NonNull
    public final View background;

    @NonNull
    public final Group groupContinueBtn;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final MaterialButton mbContinue;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout uploadImage;

    /**
     * The stub proxy allows the vsSensorCheck layout to be inflated lazily; it is non-null even before
     * the stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy vsSensorCheck;

    /**
     * Only declared here, so it stays null until a subclass assigns it.
     */
    @Nullable
    protected SealValidationViewModel viewModel;

    /**
     * Views arrive in this order and map one to one onto the like-named fields. groupContinueBtn
     * is a ConstraintLayout Group, which controls the visibility of the views it references rather
     * than containing them.
     */
    protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View background, Group groupContinueBtn, LinearLayout buttonContainer,
            MaterialButton mbContinue, ProgressBar progressBar, View overlay, FrameLayout uploadImage,
            ViewStubProxy vsSensorCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.groupContinueBtn = groupContinueBtn;
        this.buttonContainer = buttonContainer;
        this.mbContinue = mbContinue;
        this.progressBar = progressBar;
        this.overlay = overlay;
        this.uploadImage = uploadImage;
        this.vsSensorCheck = vsSensorCheck;
    }
}
