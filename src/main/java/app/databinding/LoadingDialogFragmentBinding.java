package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Holds the views of the loading dialog: progress bar and message.
 */
public abstract class LoadingDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  protected LoadingDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @NonNull
  public static LoadingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.loading_dialog_fragment_layout, root, attachToRoot);
  }
}
