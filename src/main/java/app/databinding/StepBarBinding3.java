package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.dorlevex.R;

/**
 * Binding of the step bar view, created through inflate by the step bar widget.
 */
public class StepBarBinding3 extends StepBarBindingImpl {
  public StepBarBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static StepBarBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.view_step_bar, root, attachToRoot);
  }
}
