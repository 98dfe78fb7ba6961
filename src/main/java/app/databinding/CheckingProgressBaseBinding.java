package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Base for the checking-progress screen. It has no variables, so the views are only set up from
 * code.
 */
public abstract class CheckingProgressBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView tickIcon;

  protected CheckingProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView tickIcon, LinearProgressIndicator progressIndicator,
      MaterialButton continueButton, TextView headingText, TextView messageText) {
    // The views are assigned once here and are final, so the same view objects are kept for the
    // life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tickIcon = tickIcon;
    this.progressIndicator = progressIndicator;
    this.continueButton = continueButton;
    this.headingText = headingText;
    this.messageText = messageText;
  }
}
