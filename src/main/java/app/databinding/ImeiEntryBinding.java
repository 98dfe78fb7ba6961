/*
 * Abstract binding that holds ten views as public final fields: four buttons, four EditTexts and
 * two text views. It stores whatever a subclass passes and adds no behavior of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImeiEntryBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The parameter order interleaves types (three buttons, four EditTexts, then a fourth button),
   * so callers must follow it exactly; a Button passed where an EditText is expected fails to
   * compile, but two same-typed views can be swapped silently.
   */
  protected ImeiEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, EditText firstEditText,
      EditText secondEditText, EditText thirdEditText, EditText fourthEditText, Button fourthButton,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.fourthButton = fourthButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
