/*
 * Concrete binding for a screen whose root is a ConstraintLayout holding nine id'd views, among
 * them an EditText, a RecyclerView and two buttons. It collects them with mapBindings and passes
 * them to SearchListBaseBinding2 in that constructor's parameter order. With no variables or
 * expressions, the dirty flag is its only state: invalidateAll sets it and executeBindings clears
 * it.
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

public class DeviceAddedBindingImpl extends SearchListBaseBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers here are array indexes; the super call reads them out of order, e.g. slot 8
   * first.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageButton, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.sendTo, 3);
    sViewsWithIds.put(R.id.sendToDetails, 4);
    sViewsWithIds.put(R.id.deviceAddedCount, 5);
    sViewsWithIds.put(R.id.labelIMEI, 6);
    sViewsWithIds.put(R.id.rv_devicesAdded, 7);
    sViewsWithIds.put(R.id.addDevices, 8);
    sViewsWithIds.put(R.id.btn_send_inventory, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DeviceAddedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root in slot 0 plus the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DeviceAddedBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // A wrong cast here would throw ClassCastException when the binding is built, e.g. if the view
    // with id addDevices were not a Button.
    super(bindingComponent, root, 0
      
      , (android.widget.Button) bindings[8]
      , (android.widget.Button) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.EditText) bindings[3]
      , (android.widget.TextView) bindings[4]
      );
    // The root is cast to ConstraintLayout and kept privately; its layout tag is cleared next.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts every id without storing anything.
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
        // No bindings exist, so the pass only resets the flag.
        mDirtyFlags = 0;
    }
  }
}
