package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.resource.PlaceholderViewModel;

/**
 * Base of a layout with no mapped views and one item variable.
 */
public abstract class AbstractRequestBinding extends ViewDataBinding {
  @Bindable
  protected PlaceholderViewModel model;

  /** Pending-work flags of the subclass; all set until the first pass. */
  protected long dirtyFlags = -1L;

  protected AbstractRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
