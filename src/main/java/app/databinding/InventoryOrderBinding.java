/*
 * Binds an order summary layout with a toolbar, edit and call controls, count, recipient and time
 * texts, an added-inventory list and an update button. mapBindings fills a seventeen-slot array,
 * with the root in slot 0 and sixteen ids in slots 1 to 16. The private constructor casts the
 * slots into OrderSummaryBaseBinding's parameter order. With no variables or observed fields,
 * invalidateAll and executeBindings only set and clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class InventoryOrderBinding extends OrderSummaryBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its array slot. The constructor reads these slots out of order: slot 16
   * for btn_update_inventory comes first because the base constructor takes the button first.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_edit, 2);
    sViewsWithIds.put(R.id.tv_order_summary, 3);
    sViewsWithIds.put(R.id.tv_number_of_device, 4);
    sViewsWithIds.put(R.id.tv_device_count, 5);
    sViewsWithIds.put(R.id.tv_sent_to, 6);
    sViewsWithIds.put(R.id.tv_installer_name, 7);
    sViewsWithIds.put(R.id.iv_call, 8);
    sViewsWithIds.put(R.id.tv_sent_on, 9);
    sViewsWithIds.put(R.id.tv_installation_time, 10);
    sViewsWithIds.put(R.id.view, 11);
    sViewsWithIds.put(R.id.tv_device_added, 12);
    sViewsWithIds.put(R.id.tv_device_added_count, 13);
    sViewsWithIds.put(R.id.tv_imei, 14);
    sViewsWithIds.put(R.id.rv_added_inventory, 15);
    sViewsWithIds.put(R.id.btn_update_inventory, 16);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 marks every bit dirty, so a pass counts as pending from construction until executeBindings
   * first runs.
   */
  private long mDirtyFlags = -1;

  public InventoryOrderBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 17, sIncludes, sViewsWithIds));
  }

  private InventoryOrderBinding(DataBindingComponent component, View _root, Object[] bindings) {
    // Slot 11 is cast to a plain View and passed last, matching the base's final parameter. All
    // eleven TextView arguments must stay in the base's order, because swapped same-typed views
    // still compile.
    super(component, _root, 0
        , (android.widget.Button) bindings[16]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[11]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once the root has been captured; setRootTag then stores this binding
    // on the root.
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
