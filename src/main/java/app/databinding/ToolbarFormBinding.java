/*
 * Holds the views of a form screen with a toolbar, an edit text, a submit button and three text
 * views. They are assigned once in the constructor and exposed as public final fields; the class
 * declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class ToolbarFormBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText etDriverPoc;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final MaterialTextView mtDriver;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView helperView;

  @NonNull
  public final AppCompatTextView counterView;

  /**
   * mtDriver and helperView are both MaterialTextView, so swapping those two arguments compiles
   * but stores each view in the other's field.
   */
  protected ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etDriverPoc, AppCompatButton submitButton, MaterialTextView mtDriver,
      MaterialToolbar toolbar, MaterialTextView helperView, AppCompatTextView counterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDriverPoc = etDriverPoc;
    this.submitButton = submitButton;
    this.mtDriver = mtDriver;
    this.toolbar = toolbar;
    this.helperView = helperView;
    this.counterView = counterView;
  }
}
