/*
 * Abstract data-binding base for a square camera screen holding a CameraX PreviewView, an overlay
 * view, an icon, a title and a ConstraintLayout. Its static inflate methods build the concrete
 * binding from the square_camera_layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;

public abstract class SquareCameraLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final View previewOverlay;

  protected SquareCameraLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewIcon, ConstraintLayout rootLayout, MaterialTextView titleText,
      PreviewView cameraPreview, View previewOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewIcon = previewIcon;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.cameraPreview = cameraPreview;
    this.previewOverlay = previewOverlay;
  }

  @NonNull
  public static SquareCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent set to false, so the returned binding's root is
    // detached and the caller must add it to a view hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.square_camera_layout, null, false, component);
  }
}
