/*
 * Holds final references to a card's action button, progress bar, four text views and a divider.
 * The constructor passes the binding component, root and observed-field count up to
 * ViewDataBinding, then stores the views in field order. The class declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProgressCardBinding extends ViewDataBinding {

  public final MaterialButton actionButton;

  public final ProgressBar progressBar;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView valueText;

  public final MaterialTextView unitText;

  public final View dividerView;

  /**
   * Five arguments share the MaterialTextView type, so passing them out of order still compiles
   * but wires the wrong text.
   */
  protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ProgressBar progressBar, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView valueText, MaterialTextView unitText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.dividerView = dividerView;
  }
}
