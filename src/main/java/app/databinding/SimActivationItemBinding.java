package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sim.SimDTO;

/**
 * Holds the views of a SIM activation row.
 */
public abstract class SimActivationItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final View viewSim;

  @Bindable
  protected SimDTO model;

  protected SimActivationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView secondaryText, AppCompatTextView primaryText, View viewSim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
    this.viewSim = viewSim;
  }

  public abstract void setSimModel(@Nullable SimDTO model);
}
