package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.util.StepBarView;

import selbevia.viewmodel.SelbeViaFulfilmentViewModel;

/**
 * Base binding for a screen with a toolbar, a StepBarView and a content frame. It is driven by a
 * SelbeViaFulfilmentViewModel presenter.
 */
public abstract class StepBarBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StepBarView stepBar;

  @Bindable
  protected SelbeViaFulfilmentViewModel presenter;

  protected StepBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, Toolbar toolbar, StepBarView stepBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.stepBar = stepBar;
  }
}
