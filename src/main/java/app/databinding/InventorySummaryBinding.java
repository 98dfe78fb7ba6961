/*
 * Binds an inventory summary layout that has no data variables. The static map gives each view ID
 * a slot, mapBindings fills an 18-slot array from the root, and the private constructor hands
 * those slots to ReportDetailBinding as typed views. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty-flag word under the instance lock. Because there are no binding
 * expressions, a rebind only clears that word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class InventorySummaryBinding extends ReportDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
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
    sViewsWithIds.put(R.id.loading, 17);
  }
  // views
  private final ConstraintLayout mboundView0;

  public InventorySummaryBinding(DataBindingComponent bindingComponent, View root) {
    // The count 18 is the array length and must be greater than the highest slot used (17). A slot
    // whose view is missing from the layout stays null, and the cast in the private constructor
    // lets that null through.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private InventorySummaryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The views are passed in ReportDetailBinding's parameter order, not in slot order. For
    // example, slot 16 (btn_update_inventory) goes first as the Button and slot 1 (toolbar) goes
    // fifth.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[16]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ProgressBar) bindings[17]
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
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's binding tag once mapBindings has found the view. setRootTag then links
    // this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, because requestRebind may lead to executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used here, so this replaces the all-ones starting value with 0x1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any variable ID without storing anything, because this layout declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a rebind only resets the flags and
      // hasPendingBindings then reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
