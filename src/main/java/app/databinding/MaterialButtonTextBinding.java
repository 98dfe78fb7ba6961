/*
 * Holds a button and a message text view from its layout in public final fields, with no variables
 * or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class MaterialButtonTextBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton mbAddMore;

  @NonNull
  public final MaterialTextView messageView;

  /**
   * Each view is stored exactly as the subclass passes it.
   */
  protected MaterialButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton mbAddMore, MaterialTextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mbAddMore = mbAddMore;
    this.messageView = messageView;
  }
}
