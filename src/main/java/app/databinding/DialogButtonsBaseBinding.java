/*
 * Holds a dialog's title, subtitle, negative and positive buttons and its ConstraintLayout root as
 * public final fields, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogButtonsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton negativeBtn;

  @NonNull
  public final MaterialButton positiveBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Unlike most bindings here, this one takes the root layout as a parameter and keeps it public.
   * Subclasses such as TitleDialogBinding therefore hand over slot 0 instead of keeping their own
   * root field.
   */
  protected DialogButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, MaterialButton negativeBtn, MaterialButton positiveBtn,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.subtitle = subtitle;
    this.title = title;
  }
}
