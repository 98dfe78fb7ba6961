package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.databinding.SendInventoryBinding;

/**
 * Binding of the tag send inventory screen, which has the views of the send inventory screen.
 */
public class FastagSendInventoryBinding extends SendInventoryBinding {
  public FastagSendInventoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
