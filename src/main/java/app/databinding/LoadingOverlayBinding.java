package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the order alert wait screen.
 */
public abstract class LoadingOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View linearLayout3;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView responseMsg;

  @NonNull
  public final ProgressBar wait;

  protected LoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Button close, LinearLayout contentLayout, View linearLayout3,
      ImageView logo, TextView responseMsg, ProgressBar wait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.close = close;
    this.contentLayout = contentLayout;
    this.linearLayout3 = linearLayout3;
    this.logo = logo;
    this.responseMsg = responseMsg;
    this.wait = wait;
  }
}
