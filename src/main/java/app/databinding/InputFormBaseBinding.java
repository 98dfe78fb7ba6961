/*
 * Abstract data-binding base for a form: a text input inside a TextInputLayout, label, hint and
 * error texts, front and back vehicle photo views and a submit button, all final fields fixed by a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.attendance.AttendanceRepository;

public abstract class InputFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final ImageView ivVehicleBackPhoto;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as AttendanceRepository; no setter exists here, so a subclass must assign it.
   */
  protected AttendanceRepository viewModel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView ivVehicleFrontPhoto;

  /**
   * Parameters come in a different order from the field declarations, so a subclass must match
   * this sequence, for example passing the back photo before the front photo.
   */
  protected InputFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, AppCompatEditText inputText, ImageView ivVehicleBackPhoto,
      ImageView ivVehicleFrontPhoto, TextInputLayout inputLayout, TextView labelText, TextView hintText,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.inputText = inputText;
    this.ivVehicleBackPhoto = ivVehicleBackPhoto;
    this.ivVehicleFrontPhoto = ivVehicleFrontPhoto;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
  }
}
