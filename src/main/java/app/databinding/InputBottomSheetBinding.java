package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Holds the views of the input bottom sheet: title, input rows, error text and the buttons.
 */
public abstract class InputBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aivCross;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llInputViews;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvErrorMsg;

  protected InputBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aivCross, Button btnSubmit, ImageView ivDelete, LinearLayout llInputViews,
      TextView titleText, TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivCross = aivCross;
    this.btnSubmit = btnSubmit;
    this.ivDelete = ivDelete;
    this.llInputViews = llInputViews;
    this.titleText = titleText;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static InputBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.input_bottomsheet_layout, root, attachToRoot);
  }
}
