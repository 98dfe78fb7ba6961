/*
 * Exposes the views of the checkbox_item_view layout as final fields and inflates that layout into
 * a binding object. The three-argument inflate passes the app-wide default component to the
 * four-argument one, which hands the layout resource to ViewDataBinding.inflateInternal. A
 * subclass constructor then supplies the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;

public abstract class CheckboxItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final MaterialCheckBox chkBox;

  @NonNull
  public final AppCompatTextView radioButton;

  @NonNull
  public final MaterialTextView txtCheckBoxTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Fields are assigned only here, so a subclass must pass each view from the inflated layout in
   * this parameter order.
   */
  protected CheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierEnd, MaterialCheckBox chkBox, AppCompatTextView radioButton,
      MaterialTextView txtCheckBoxTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierEnd = barrierEnd;
    this.chkBox = chkBox;
    this.radioButton = radioButton;
    this.txtCheckBoxTitle = txtCheckBoxTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the new view is added to root.
    return ViewDataBinding.<CheckboxItemBinding>inflateInternal(inflater, R.layout.checkbox_item_view, root, attachToRoot, component);
  }
}
