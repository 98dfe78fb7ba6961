package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the full-screen order notification: toolbar and fragment container.
 */
public abstract class VehicleShareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final Toolbar toolbar;

  protected VehicleShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fmContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmContainer = fmContainer;
    this.toolbar = toolbar;
  }
}
