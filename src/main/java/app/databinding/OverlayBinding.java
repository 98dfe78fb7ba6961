/*
 * Declares a binding base for a layout with two ImageViews, a RelativeLayout container, two
 * TextViews and a FrameLayout. It also provides a protected TaltazoViewModel slot for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sticker.TaltazoViewModel;

public abstract class OverlayBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ImageView iconView;

  public final RelativeLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout frame;

  /**
   * The constructor does not set it, so it stays null until a subclass assigns it. No setter is
   * declared here.
   */
  protected TaltazoViewModel model;

  /**
   * The two ImageView parameters and the two TextView parameters share types, so swapping them
   * compiles but fills the wrong fields.
   */
  protected OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView iconView, RelativeLayout container, TextView titleText,
      TextView subtitleText, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.frame = frame;
  }
}
