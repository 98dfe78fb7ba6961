/*
 * Concrete binding for the checkbox item layout: it gathers the layout's views into an array,
 * hands them to the abstract base, and tracks one dirty bit. Nothing is bound from data, so a
 * rebind only clears that bit.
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

public class CheckboxItemBindingImpl extends CheckboxItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so ids start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.chkBox, 1);
    sViewsWithIds.put(R.id.radioButton, 2);
    sViewsWithIds.put(R.id.barrierEnd, 3);
    sViewsWithIds.put(R.id.txtCheckBoxTitle, 4);
    sViewsWithIds.put(R.id.viewDivider, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts as -1 (all bits set); 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public CheckboxItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 6 slots: the root and the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CheckboxItemBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
      
      , (androidx.constraintlayout.widget.Barrier) bindings[3]
      , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[4]
      , (android.view.View) bindings[5]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root got from the layout; setRootTag then stores this binding on the
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Read under the same lock the writers use, so a concurrent invalidateAll is seen.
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
      // Stores nothing and reports success for every id.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
