/*
 * Holds final references to the views of a list panel layout, including four ViewStubProxy
 * wrappers for sections that are inflated later. It also holds a protected TankCapacityViewModel
 * slot for a subclass to fill. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding first, then stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import appshell.TankCapacityViewModel;

public abstract class ListPanelBinding extends ViewDataBinding {

  /**
   * Left for a subclass to assign, usually through a setter. It stays null until one is called.
   */
  protected TankCapacityViewModel viewModel;

  public final View headerView;

  public final Group groupStartCalibrationBtn;

  public final MaterialButton mbStartCalibration;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final View dividerView;

  public final MaterialTextView titleText;

  public final View footerView;

  /**
   * A ViewStubProxy wraps a ViewStub that inflates only when asked. The proxy is how callers reach
   * that section's view or binding after inflation.
   */
  public final ViewStubProxy vsAddMoreReadings;

  public final ViewStubProxy vsAddSensorReading;

  public final ViewStubProxy vsCurrentStatus;

  public final ViewStubProxy vsTankCapacity;

  /**
   * The arguments follow the field order. The four proxies come last, after footerView.
   */
  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, Group groupStartCalibrationBtn, MaterialButton mbStartCalibration, ProgressBar progressBar,
      RecyclerView recyclerView, View dividerView, MaterialTextView titleText, View footerView,
      ViewStubProxy vsAddMoreReadings, ViewStubProxy vsAddSensorReading, ViewStubProxy vsCurrentStatus,
      ViewStubProxy vsTankCapacity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.groupStartCalibrationBtn = groupStartCalibrationBtn;
    this.mbStartCalibration = mbStartCalibration;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.footerView = footerView;
    this.vsAddMoreReadings = vsAddMoreReadings;
    this.vsAddSensorReading = vsAddSensorReading;
    this.vsCurrentStatus = vsCurrentStatus;
    this.vsTankCapacity = vsTankCapacity;
  }
}
