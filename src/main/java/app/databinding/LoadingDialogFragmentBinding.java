package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Holds the views of the message dialog: title and message.
 */
public abstract class LoadingDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvErrorMessage;

  protected LoadingDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvErrorTitle, TextView tvErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvErrorTitle = tvErrorTitle;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public static LoadingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.loading_dialog_fragment_layout, root, attachToRoot);
  }
}
