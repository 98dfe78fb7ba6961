/*
 * Binds a vehicle info form made up of an AutoCompleteTextView, a Spinner and a submit button
 * inside a root LinearLayout. mapBindings fills four slots, and the private constructor passes
 * slots 3, 1 and 2 to AutoCompleteFormBinding. setVariable with ID 1 stores the model.
 * executeBindings evaluates nothing and only clears the flags that invalidateAll sets under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Binding for the vehicle info form; its one variable is a TaltazoViewModel.
 */
public class VehicleInfoBinding extends AutoCompleteFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the vehicle number field, slot 2 the type spinner and slot 3 the submit button.
    sViewsWithIds.put(R.id.et_veh_num, 1);
    sViewsWithIds.put(R.id.sp_vehicle_type, 2);
    sViewsWithIds.put(R.id.btn_submit_veh_info, 3);
  }
  // views
  private final LinearLayout mboundView0;

  public VehicleInfoBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private VehicleInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The button comes first, even though it sits in slot 3.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatButton) bindings[3]
      , (android.widget.AutoCompleteTextView) bindings[1]
      , (android.widget.Spinner) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 (0x2) is the only flag set here, and bit 0 is not used.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns false for any other ID. A value of the wrong type causes a ClassCastException.
    if (1 == variableId) {
      setViewModel((app.sticker.TaltazoViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Only stores the reference. It sets no flag and requests no rebind.
   */
  public void setViewModel(app.sticker.TaltazoViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions, so the rebind only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
