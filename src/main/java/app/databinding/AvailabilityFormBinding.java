/*
 * Binds a form layout with no variables and no observed fields. The public constructor asks
 * ViewDataBinding.mapBindings to collect the root and fifteen id-bearing views into a sixteen-slot
 * array. The private constructor then casts each slot into the AvailabilityFormBaseBinding fields.
 * The dirty flag only records whether a pass is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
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

public class AvailabilityFormBinding extends AvailabilityFormBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each layout id to its slot in the bindings array, leaving slot 0 for the root. For
   * example, R.id.progressBar goes to slot 15, which the constructor casts to ProgressBar.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_availability_details, 2);
    sViewsWithIds.put(R.id.et_from_time, 3);
    sViewsWithIds.put(R.id.ib_from_calendar, 4);
    sViewsWithIds.put(R.id.et_to_time, 5);
    sViewsWithIds.put(R.id.ib_to_calendar, 6);
    sViewsWithIds.put(R.id.tv_location_details, 7);
    sViewsWithIds.put(R.id.et_city, 8);
    sViewsWithIds.put(R.id.et_state, 9);
    sViewsWithIds.put(R.id.et_address, 10);
    sViewsWithIds.put(R.id.tv_reason, 11);
    sViewsWithIds.put(R.id.rv_reasons, 12);
    sViewsWithIds.put(R.id.btn_submit, 13);
    sViewsWithIds.put(R.id.view_bottom, 14);
    sViewsWithIds.put(R.id.progressBar, 15);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 with all bits set, so hasPendingBindings reports true until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public AvailabilityFormBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    // Sixteen is the array size: slot 0 plus the fifteen mapped ids.
    this(component, root, ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
  }

  private AvailabilityFormBinding(DataBindingComponent component, View _root, Object[] bindings) {
    super(component, _root, 0
        , (android.widget.Button) bindings[13]
        , (android.widget.EditText) bindings[10]
        , (android.widget.AutoCompleteTextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.AutoCompleteTextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ProgressBar) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[14]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view before invalidateAll schedules the first
    // pass.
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
