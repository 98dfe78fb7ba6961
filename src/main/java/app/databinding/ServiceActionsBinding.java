/*
 * Binds a layout of a toolbar and six buttons. mapBindings collects the root and seven id-bearing
 * views into eight slots, and the private constructor casts them into ToolbarButtonsBinding's
 * argument order. The layout has no variables or observed fields, so the rebind cycle only sets
 * and clears mDirtyFlags.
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

public class ServiceActionsBinding extends ToolbarButtonsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers do not follow the base argument order. For example, btnDeviceTransfer sits in
   * slot 6 but is the third button the base constructor takes.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btnConveyance, 2);
    sViewsWithIds.put(R.id.btnDeviceChange, 3);
    sViewsWithIds.put(R.id.btnInventoryRequest, 4);
    sViewsWithIds.put(R.id.btnInventoryRequestFT, 5);
    sViewsWithIds.put(R.id.btnDeviceTransfer, 6);
    sViewsWithIds.put(R.id.btnRelayInstallation, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ServiceActionsBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
  }

  private ServiceActionsBinding(DataBindingComponent component, View _root, Object[] bindings) {
    // All six Button casts share one type, so their order alone ties each slot to the right field.
    // Slot 1 is the Toolbar and is passed last.
    super(component, _root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // Invalidating at construction schedules the first pass, which here only clears the flag.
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
