package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the second banner layout, which has the views of the first one.
 */
public class WeBannerView1Binding extends BannerBinding2 {
  public WeBannerView1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
