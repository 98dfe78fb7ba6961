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

/**
 * Base binding for a list panel driven by a TankCapacityViewModel.
 */
public abstract class ListPanelBinding extends ViewDataBinding {

  /**
   * Null until a subclass sets it.
   */
  protected TankCapacityViewModel viewModel;

  public final View headerView;

  public final Group contentGroup;

  public final MaterialButton actionButton;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final View dividerView;

  public final MaterialTextView titleText;

  public final View footerView;

  /**
   * The four fields are ViewStubProxy because their layouts are inflated only when the stub is
   * inflated; until then the proxy holds no binding.
   */
  public final ViewStubProxy statusField;

  public final ViewStubProxy amountField;

  public final ViewStubProxy labelField;

  public final ViewStubProxy totalField;

  /**
   * A subclass passes views in this order; the stubs come last.
   */
  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, Group contentGroup, MaterialButton actionButton, ProgressBar progressBar,
      RecyclerView recyclerView, View dividerView, MaterialTextView titleText, View footerView,
      ViewStubProxy statusField, ViewStubProxy amountField, ViewStubProxy labelField,
      ViewStubProxy totalField) {
    // The local field count covers any fields the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.contentGroup = contentGroup;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.footerView = footerView;
    this.statusField = statusField;
    this.amountField = amountField;
    this.labelField = labelField;
    this.totalField = totalField;
  }
}
