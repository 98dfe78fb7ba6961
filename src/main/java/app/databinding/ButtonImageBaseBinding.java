/*
 * Abstract data-binding base that exposes a button, an image view and a relative-layout container
 * as final fields for code that drives this layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView previewImage;

  /**
   * Called only by a subclass, which resolves the three views; the first three arguments go
   * straight to ViewDataBinding.
   */
  protected ButtonImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ImageView previewImage, RelativeLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.previewImage = previewImage;
    this.containerLayout = containerLayout;
  }
}
