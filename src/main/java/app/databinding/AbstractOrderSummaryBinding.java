package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the received inventory details screen.
 */
public abstract class AbstractOrderSummaryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInventoryReceived;

  @NonNull
  public final Button btnVerifyDevice;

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

  @NonNull
  public final TextView tvVerification;

  @NonNull
  public final View view;

  protected AbstractOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInventoryReceived, Button btnVerifyDevice, ImageView ivCall,
      RecyclerView rvAddedInventory, Toolbar toolbar, TextView tvDeviceAdded,
      TextView tvDeviceAddedCount, TextView tvDeviceCount, TextView tvImei,
      TextView tvInstallationTime, TextView tvInstallerName, TextView tvNumberOfDevice,
      TextView tvOrderSummary, TextView tvSentOn, TextView tvSentTo, TextView tvVerification,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInventoryReceived = btnInventoryReceived;
    this.btnVerifyDevice = btnVerifyDevice;
    this.ivCall = ivCall;
    this.rvAddedInventory = rvAddedInventory;
    this.toolbar = toolbar;
    this.tvDeviceAdded = tvDeviceAdded;
    this.tvDeviceAddedCount = tvDeviceAddedCount;
    this.tvDeviceCount = tvDeviceCount;
    this.tvImei = tvImei;
    this.tvInstallationTime = tvInstallationTime;
    this.tvInstallerName = tvInstallerName;
    this.tvNumberOfDevice = tvNumberOfDevice;
    this.tvOrderSummary = tvOrderSummary;
    this.tvSentOn = tvSentOn;
    this.tvSentTo = tvSentTo;
    this.tvVerification = tvVerification;
    this.view = view;
  }
}
