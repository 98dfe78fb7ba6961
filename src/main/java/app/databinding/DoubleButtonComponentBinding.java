package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the two buttons of the double button component.
 */
public abstract class DoubleButtonComponentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton nagetiveBtn;

  @NonNull
  public final MaterialButton positiveBtn;

  protected DoubleButtonComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton nagetiveBtn, MaterialButton positiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nagetiveBtn = nagetiveBtn;
    this.positiveBtn = positiveBtn;
  }

  @NonNull
  public static DoubleButtonComponentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.we_doubel_button_component, root, attachToRoot);
  }
}
