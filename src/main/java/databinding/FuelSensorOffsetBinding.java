package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorlevex.R;
import com.dorlevex.common.ui.WeDoubleButtonComponent;

import app.databinding.AbstractDoubleButtonBinding;

/**
 * Binding of the sensor offset screen; it binds no variables.
 */
public class FuelSensorOffsetBinding extends AbstractDoubleButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.doubleButton, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.vsTankFirstCheck, 3);
    sViewsWithIds.put(R.id.vsTankSecondCheck, 4);
  }

  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public FuelSensorOffsetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FuelSensorOffsetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (WeDoubleButtonComponent) bindings[1]
        , (ProgressBar) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[3])
        , new ViewStubProxy((ViewStub) bindings[4])
        );
    this.vsTankFirstCheck.setContainingBinding(this);
    this.vsTankSecondCheck.setContainingBinding(this);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    if (this.vsTankFirstCheck.getBinding() != null) {
      executeBindingsOn(this.vsTankFirstCheck.getBinding());
    }
    if (this.vsTankSecondCheck.getBinding() != null) {
      executeBindingsOn(this.vsTankSecondCheck.getBinding());
    }
  }
}
