/*
 * Concrete binding for a wire-assignment screen built on AppLayoutBinding. A static table maps 23
 * view IDs to slots 1 to 23, mapBindings fills a 24-slot array with the root ConstraintLayout at
 * slot 0, and the constructor casts each slot and passes it up. No variables or observables are
 * bound, so the dirty flag only marks that the initial pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class WireAssignBinding extends AppLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts all ones; invalidateAll in the constructor sets it to the single bit 0x1.
   */
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.view_main_wire, 2);
    viewsWithIds.put(R.id.iv_main_wire, 3);
    viewsWithIds.put(R.id.tv_main_wire, 4);
    viewsWithIds.put(R.id.tv_main_wire_display, 5);
    viewsWithIds.put(R.id.view_ground_wire, 6);
    viewsWithIds.put(R.id.iv_ground_wire, 7);
    viewsWithIds.put(R.id.tv_ground_wire, 8);
    viewsWithIds.put(R.id.tv_ground_wire_display, 9);
    viewsWithIds.put(R.id.view_full_device, 10);
    viewsWithIds.put(R.id.iv_full_device, 11);
    viewsWithIds.put(R.id.tv_full_device, 12);
    viewsWithIds.put(R.id.tv_full_device_display, 13);
    viewsWithIds.put(R.id.view_vehicle_front, 14);
    viewsWithIds.put(R.id.iv_vehicle_front, 15);
    viewsWithIds.put(R.id.tv_vehicle_front, 16);
    viewsWithIds.put(R.id.tv_vehicle_front_display, 17);
    viewsWithIds.put(R.id.view_truck_side, 18);
    viewsWithIds.put(R.id.iv_truck_side, 19);
    viewsWithIds.put(R.id.tv_truck_side, 20);
    viewsWithIds.put(R.id.tv_truck_side_display, 21);
    viewsWithIds.put(R.id.progressBar, 22);
    viewsWithIds.put(R.id.assign_wire_check, 23);
  }

  public WireAssignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
  }

  private WireAssignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow alphabetical order of the IDs, not slot order: slot 23 (assign_wire_check)
    // comes first, then the iv_ images, progressBar, toolbar, the tv_ texts and finally the view_
    // entries, which are also cast to ImageView.
    super(bindingComponent, root, 0, (TextView) bindings[23], (ImageView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[19], (ImageView) bindings[15], (ProgressBar) bindings[22], (Toolbar) bindings[1], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[16], (TextView) bindings[17], (ImageView) bindings[10], (ImageView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[18], (ImageView) bindings[14]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then records this binding on the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports true for any id without storing anything, since this class holds no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so every field change returns false and never triggers a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views; clearing the flag is what makes hasPendingBindings return
    // false afterwards.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
