/*
 * Concrete binding for the checking-progress layout. The static table maps six view IDs to slots 1
 * to 6, mapBindings fills a seven-slot array with slot 0 as the root ConstraintLayout, and the
 * private constructor hands the typed views to CheckingProgressBaseBinding. No variables or
 * observables are bound, so dirtyFlags only records that a first pass is due, and executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorlevex.R;

public class CheckingProgressBinding extends CheckingProgressBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x1.
   */
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvHeading, 1);
    viewsWithIds.put(R.id.ivImage, 2);
    viewsWithIds.put(R.id.tvMsg, 3);
    viewsWithIds.put(R.id.ivTick, 4);
    viewsWithIds.put(R.id.lpbCheckingProgress, 5);
    viewsWithIds.put(R.id.mbContinue, 6);
  }

  public CheckingProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the slot count: the root at 0 plus the six IDs in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private CheckingProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow alphabetical order of the view IDs (ivImage, ivTick, lpbCheckingProgress,
    // mbContinue, tvHeading, tvMsg), not slot order.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4], (LinearProgressIndicator) bindings[5], (MaterialButton) bindings[6], (TextView) bindings[1], (TextView) bindings[3]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then records this binding on the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variableId and stores nothing, always returning true.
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
    // Local field count is 0, so no observable is registered and every change reports false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, the pass only clears the flags, which makes
    // hasPendingBindings false until invalidateAll runs again.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
