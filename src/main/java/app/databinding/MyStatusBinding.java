/*
 * Holds the views of the status screen as public fields, for code that drives the screen by hand:
 * a working/leave radio group, remark and status texts, a save button and a progress bar. It
 * declares no variables. Subclasses supply the views through the constructor, and the static
 * inflate methods create an instance from R.layout.activity_my_status.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public abstract class MyStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSaveStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbLeave;

  @NonNull
  public final RadioButton rbWorking;

  @NonNull
  public final RadioGroup rgStatus;

  @NonNull
  public final TextView tvShowRemarks;

  @NonNull
  public final TextView tvMyStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWork;

  /**
   * Only stores the views; the local field count is passed straight to ViewDataBinding.
   */
  protected MyStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSaveStatus, ProgressBar progressBar, RadioButton rbLeave,
      RadioButton rbWorking, RadioGroup rgStatus, TextView tvShowRemarks, TextView tvMyStatus,
      TextView tvStatus, TextView tvWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveStatus = btnSaveStatus;
    this.progressBar = progressBar;
    this.rbLeave = rbLeave;
    this.rbWorking = rbWorking;
    this.rgStatus = rgStatus;
    this.tvShowRemarks = tvShowRemarks;
    this.tvMyStatus = tvMyStatus;
    this.tvStatus = tvStatus;
    this.tvWork = tvWork;
  }

  @NonNull
  public static MyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout parameters are applied.
    // The returned object is the binding that the data binding mapper registers for this layout.
    return ViewDataBinding.<MyStatusBinding>inflateInternal(inflater, R.layout.activity_my_status, null, false, component);
  }

}
