/*
 * Binds a dialog layout of a title, a subtitle and two buttons. Unlike the other bindings, it
 * keeps no root field of its own and passes slot 0 up as DialogButtonsBaseBinding's rootLayout.
 * With no variables or observed fields, the pending flag is the only state its rebind cycle
 * changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class TitleDialogBinding extends DialogButtonsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
    sViewsWithIds.put(R.id.negativeBtn, 3);
    sViewsWithIds.put(R.id.positiveBtn, 4);
  }

  private long mDirtyFlags = -1;

  public TitleDialogBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    // Five slots: the root at 0 and the four mapped ids at 1 to 4.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }

  private TitleDialogBinding(DataBindingComponent component, View _root, Object[] bindings) {
    super(component, _root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // rootLayout is the inherited field that the base constructor has just filled from slot 0. Its
    // tag is cleared before setRootTag stores this binding on the root.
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
