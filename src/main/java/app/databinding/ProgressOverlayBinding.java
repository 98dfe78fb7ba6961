/*
 * Abstract binding that holds an overlay's views, a button group, a button, a progress bar and an
 * optional view stub, all assigned once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.button.MaterialButton;

public abstract class ProgressOverlayBinding extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final Group groupStartCalibrationBtn;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View backgroundView;

  @Nullable
  public final ViewStubProxy vsSensorScanner;

  /**
   * No defaults are applied; each argument is stored as given.
   */
  protected ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, Group groupStartCalibrationBtn, MaterialButton mbContinue, ProgressBar progressBar,
      View backgroundView, ViewStubProxy vsSensorScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlayView;
    this.groupStartCalibrationBtn = groupStartCalibrationBtn;
    this.mbContinue = mbContinue;
    this.progressBar = progressBar;
    this.backgroundView = backgroundView;
    this.vsSensorScanner = vsSensorScanner;
  }
}
