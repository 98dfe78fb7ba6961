package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the received tag inventory details screen, which has the views of the received inventory details screen.
 */
public class OrderSummaryBinding extends DeviceOrderBinding {
  public OrderSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
