package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Holds the views of the confirm dialog: title, message and the two buttons.
 */
public abstract class ErrorDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final TextView errorTitleText;

  protected ErrorDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, TextView errorMessageText, TextView errorTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.errorMessageText = errorMessageText;
    this.errorTitleText = errorTitleText;
  }

  @NonNull
  public static ErrorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.error_dialog_fragment_layout, root, attachToRoot);
  }
}
