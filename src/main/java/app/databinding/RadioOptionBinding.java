/*
 * Holds one RadioButton for a single option row and passes the binding component, root and field
 * count to ViewDataBinding before storing it.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {

  public final RadioButton optionButton;

  protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton optionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionButton = optionButton;
  }
}
