/*
 * Binds a layout of ten views, found by id through sViewsWithIds, plus the root ConstraintLayout.
 * It has no variables and observes no fields, so its binding pass only clears its pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

public class DeviceAddBinding extends SearchListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets a fixed slot in the bindings array; slot 0 is left for the root view.
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.deviceAddedCount, 3);
    sViewsWithIds.put(R.id.expand, 4);
    sViewsWithIds.put(R.id.labelIMEI, 5);
    sViewsWithIds.put(R.id.rv_devicesAdded, 6);
    sViewsWithIds.put(R.id.imei, 7);
    sViewsWithIds.put(R.id.submit, 8);
    sViewsWithIds.put(R.id.textView14, 9);
    sViewsWithIds.put(R.id.scan, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public DeviceAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DeviceAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed. The views go in the superclass's
    // parameter order, not slot order, so slot 1 is passed first but slot 7 fifth.
    super(
      bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3],
      (ImageView) bindings[4], (TextView) bindings[2], (EditText) bindings[7],
      (TextView) bindings[5], (RecyclerView) bindings[6], (Button) bindings[10],
      (Button) bindings[8], (TextView) bindings[9]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 so that hasPendingBindings reports true until the first pass runs.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int id, @Nullable Object variable) {
    // Returns true for any id, and no variable is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass; hasPendingBindings then returns false until
    // invalidateAll runs again.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
