/*
 * Holds sixteen views of an order summary layout as public final fields. The constructor sets each
 * one once from references a subclass has already found. The base ViewDataBinding keeps the
 * component, the root and the observed field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderSummaryBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdateInventory;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final RecyclerView rvAddedInventory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeviceAdded;

  @NonNull
  public final TextView tvDeviceAddedCount;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvInstallationTime;

  @NonNull
  public final TextView tvInstallerName;

  @NonNull
  public final TextView tvNumberOfDevice;

  @NonNull
  public final TextView tvOrderSummary;

  @NonNull
  public final TextView tvSentOn;

  @NonNull
  public final TextView tvSentTo;

  /**
   * Typed only as View, so any view class in the layout can fill it.
   */
  @NonNull
  public final View view;

  /**
   * Takes the button, icon, list and toolbar first, then eleven TextViews, then the plain View.
   * Because those TextViews share one type, a subclass that swaps two still compiles but wires
   * texts to the wrong fields. InventoryOrderBinding has to avoid this when it reorders its slots.
   */
  protected OrderSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdateInventory, ImageView ivCall, RecyclerView rvAddedInventory, Toolbar toolbar,
      TextView tvDeviceAdded, TextView tvDeviceAddedCount, TextView tvDeviceCount, TextView tvEdit,
      TextView tvImei, TextView tvInstallationTime, TextView tvInstallerName,
      TextView tvNumberOfDevice, TextView tvOrderSummary, TextView tvSentOn, TextView tvSentTo,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateInventory = btnUpdateInventory;
    this.ivCall = ivCall;
    this.rvAddedInventory = rvAddedInventory;
    this.toolbar = toolbar;
    this.tvDeviceAdded = tvDeviceAdded;
    this.tvDeviceAddedCount = tvDeviceAddedCount;
    this.tvDeviceCount = tvDeviceCount;
    this.tvEdit = tvEdit;
    this.tvImei = tvImei;
    this.tvInstallationTime = tvInstallationTime;
    this.tvInstallerName = tvInstallerName;
    this.tvNumberOfDevice = tvNumberOfDevice;
    this.tvOrderSummary = tvOrderSummary;
    this.tvSentOn = tvSentOn;
    this.tvSentTo = tvSentTo;
    this.view = view;
  }
}
