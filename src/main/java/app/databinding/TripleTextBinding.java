/*
 * Holds three MaterialTextView references from its layout as public final fields and defines no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TripleTextBinding extends ViewDataBinding {

  @NonNull
  public final MaterialTextView firstTextView;

  @NonNull
  public final MaterialTextView secondTextView;

  @NonNull
  public final MaterialTextView thirdTextView;

  /**
   * All three parameters share one type, so the caller's argument order alone decides which view
   * lands in each field.
   */
  protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView firstTextView, MaterialTextView secondTextView,
      MaterialTextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }
}
