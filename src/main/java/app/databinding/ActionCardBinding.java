package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the maintenance card views: heading, error text, version name and the done button.
 */
public abstract class ActionCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView versionName;

  protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, ConstraintLayout rootLayout, TextView tvError, TextView tvHeading,
      TextView versionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.rootLayout = rootLayout;
    this.tvError = tvError;
    this.tvHeading = tvHeading;
    this.versionName = versionName;
  }
}
