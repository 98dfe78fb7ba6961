/*
 * Concrete binding whose root is a RadioGroup with three ImageRadioButton children; it maps them
 * into an array and hands them to ImageUploadBinding. The root doubles as the base's radioGroup
 * field, so there is no separate root field. Only a dirty flag is tracked, since nothing is bound
 * from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class ShapeSelectionBindingImpl extends ImageUploadBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rbCylindrical, 1);
    sViewsWithIds.put(R.id.rbRectangular, 2);
    sViewsWithIds.put(R.id.rbOther, 3);
  }

  private long mDirtyFlags = -1L;

  public ShapeSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the RadioGroup root and the three buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ShapeSelectionBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot 3 (rbOther) is passed before slot 2 (rbRectangular) to match the base constructor's
    // order.
    super(bindingComponent, root, 0
      
      , (android.widget.RadioGroup) bindings[0]
      , (com.dorlevex.common.customView.ImageRadioButton) bindings[1]
      , (com.dorlevex.common.customView.ImageRadioButton) bindings[3]
      , (com.dorlevex.common.customView.ImageRadioButton) bindings[2]
      );
    // radioGroup is the root view, so this clears the root's layout tag before setRootTag stores
    // the binding on it.
    this.radioGroup.setTag(null);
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
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No data is bound; the pass only resets the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
