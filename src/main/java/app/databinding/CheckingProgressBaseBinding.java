/*
 * Abstract data-binding base for a progress screen, exposing its heading and message texts, an
 * image, a tick icon, a linear progress indicator and a continue button as final fields that a
 * subclass fills once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class CheckingProgressBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ImageView tickIcon;

  /**
   * Parameter order differs from field order; CheckingProgressBinding passes its views by slot so
   * that tickIcon receives the ivTick view and titleText the tvHeading view.
   */
  protected CheckingProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView tickIcon, LinearProgressIndicator progressIndicator,
      MaterialButton mbContinue, TextView titleText, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tickIcon = tickIcon;
    this.progressIndicator = progressIndicator;
    this.mbContinue = mbContinue;
    this.titleText = titleText;
    this.tvMsg = tvMsg;
  }
}
