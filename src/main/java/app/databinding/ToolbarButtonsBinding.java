/*
 * Holds a toolbar and six buttons as public final fields, each set once by the constructor from
 * views a subclass has already found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConveyance;

  @NonNull
  public final Button btnDeviceChange;

  @NonNull
  public final Button btnDeviceTransfer;

  @NonNull
  public final Button btnInventoryRequest;

  @NonNull
  public final Button btnInventoryRequestFT;

  @NonNull
  public final Button btnRelayInstallation;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The six Button parameters share one type, so their order is the only link between a subclass's
   * slots and these fields. ServiceActionsBinding, for example, passes slot 6 third so that it
   * lands in btnDeviceTransfer.
   */
  protected ToolbarButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConveyance, Button btnDeviceChange, Button btnDeviceTransfer,
      Button btnInventoryRequest, Button btnInventoryRequestFT, Button btnRelayInstallation,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConveyance = btnConveyance;
    this.btnDeviceChange = btnDeviceChange;
    this.btnDeviceTransfer = btnDeviceTransfer;
    this.btnInventoryRequest = btnInventoryRequest;
    this.btnInventoryRequestFT = btnInventoryRequestFT;
    this.btnRelayInstallation = btnRelayInstallation;
    this.toolbar = toolbar;
  }
}
