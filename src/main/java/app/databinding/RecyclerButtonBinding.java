/*
 * Holds a RecyclerView and a MaterialButton as public final fields, both set once by a subclass
 * through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The constructor takes recyclerView before mbContinue, unlike the field order.
 */
public abstract class RecyclerButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two parameters have different types, so a swapped argument fails to compile instead of
   * wiring the wrong view.
   */
  protected RecyclerButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, MaterialButton mbContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.mbContinue = mbContinue;
  }
}
