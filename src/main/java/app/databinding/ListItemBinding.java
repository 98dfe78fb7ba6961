/*
 * Holds a list row's barrier, left and right icons, and title, value and subtitle texts as public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The three TextView parameters arrive as value, subtitle, title, which is not the field order.
   * A subclass passing them in field order would still compile and put each text in the wrong
   * field.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconLeft, ImageView iconRight, TextView valueText,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
