/*
 * Holds final references to a summary screen's submit button, root layout, ten text fields and a
 * divider. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view. The class has no variables or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class SummaryDetailBinding extends ViewDataBinding {

  public final MaterialButton submitButton;

  public final ConstraintLayout rootLayout;

  public final MaterialTextView orderIdText;

  public final MaterialTextView nameText;

  public final MaterialTextView phoneText;

  public final MaterialTextView addressText;

  public final MaterialTextView priceText;

  public final MaterialTextView statusText;

  public final MaterialTextView dateText;

  public final MaterialTextView timeText;

  public final MaterialTextView noteText;

  public final MaterialTextView totalText;

  public final View dividerView;

  /**
   * Ten arguments are MaterialTextView. Keep the order of parameters and fields matched when
   * editing, because a swap still compiles.
   */
  protected SummaryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, ConstraintLayout rootLayout, MaterialTextView orderIdText,
      MaterialTextView nameText, MaterialTextView phoneText, MaterialTextView addressText,
      MaterialTextView priceText, MaterialTextView statusText, MaterialTextView dateText,
      MaterialTextView timeText, MaterialTextView noteText, MaterialTextView totalText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.orderIdText = orderIdText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.totalText = totalText;
    this.dividerView = dividerView;
  }
}
