package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorlevex.common.ui.WeDoubleButtonComponent;

/**
 * Holds the views of the sensor offset screen: the two tank card stubs, a progress bar and the double button.
 */
public abstract class AbstractDoubleButtonBinding extends ViewDataBinding {
  @NonNull
  public final WeDoubleButtonComponent doubleButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewStubProxy vsTankFirstCheck;

  @NonNull
  public final ViewStubProxy vsTankSecondCheck;

  protected AbstractDoubleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeDoubleButtonComponent doubleButton, ProgressBar progressBar, ViewStubProxy vsTankFirstCheck,
      ViewStubProxy vsTankSecondCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubleButton = doubleButton;
    this.progressBar = progressBar;
    this.vsTankFirstCheck = vsTankFirstCheck;
    this.vsTankSecondCheck = vsTankSecondCheck;
  }
}
