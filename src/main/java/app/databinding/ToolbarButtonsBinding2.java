package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding holding a toolbar and five buttons; it declares no variables and performs no bindings of
 * its own.
 */
public abstract class ToolbarButtonsBinding2 extends ViewDataBinding {

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnThird;

  @NonNull
  public final Button btnFourth;

  @NonNull
  public final Button btnFifth;

  @NonNull
  public final Toolbar toolbar;

  protected ToolbarButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, Button btnThird, Button btnFourth, Button btnFifth,
      Toolbar toolbar) {
    // The view references are stored only after the base binding is initialised.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.btnFifth = btnFifth;
    this.toolbar = toolbar;
  }

}
