package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the post-calibration upload screen: upload frame and continue button.
 */
public abstract class UploadProgressBinding extends ViewDataBinding {
  @NonNull
  public final Group groupContinueBtn;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final FrameLayout uploadImage;

  protected UploadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupContinueBtn, MaterialButton mbContinue, FrameLayout uploadImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupContinueBtn = groupContinueBtn;
    this.mbContinue = mbContinue;
    this.uploadImage = uploadImage;
  }
}
