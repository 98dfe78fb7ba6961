/*
 * Binds a layout whose id-bearing views are a progress bar, a Group, a button with a background
 * view, a spacer and a ViewStub, and passes them to ProgressOverlayBinding in that constructor's
 * argument order. The ViewStub is wrapped in a ViewStubProxy so that the layout it inflates later
 * can have its own binding. Each executeBindings pass clears this binding's flag and then runs any
 * pending bindings on that child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorlevex.R;

public class CalibrationStartBinding extends ProgressOverlayBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.vsSensorScanner, 2);
    sViewsWithIds.put(R.id.groupStartCalibrationBtn, 3);
    sViewsWithIds.put(R.id.bottomBtnBg, 4);
    sViewsWithIds.put(R.id.mbContinue, 5);
    sViewsWithIds.put(R.id.topSpace, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public CalibrationStartBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids mapped above.
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }

  private CalibrationStartBinding(DataBindingComponent component, View _root, Object[] bindings) {
    // Slot 2 holds a raw ViewStub, so it is wrapped in a proxy here instead of cast. The other
    // slots are cast straight to the base parameter types; for example, slot 4 becomes the View
    // passed first.
    super(component, _root, 0
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.ProgressBar) bindings[1]
        , (android.view.View) bindings[6]
        , new ViewStubProxy((android.view.ViewStub) bindings[2])
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes this binding the proxy's container. The proxy uses it when the stub inflates to create
    // the child binding that executeBindings later reaches through getBinding.
    this.vsSensorScanner.setContainingBinding(this);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
    // the stub has a binding only once it has been inflated
    if (this.vsSensorScanner.getBinding() != null) {
      executeBindingsOn(this.vsSensorScanner.getBinding());
    }
  }
}
