/*
 * Binds a SIM search form and hands every view to SearchFormBinding. The views are a search row
 * with an icon and autocomplete input, SIM number and status labels, an active-count header, a
 * spacer, a results recycler list and a progress bar. The public constructor gathers the views
 * into thirteen slots with mapBindings, and the private one casts each slot to the type the base
 * constructor expects. No variables or expressions are declared, so invalidateAll only marks bit
 * 0x1 and requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

public class SimDataBinding extends SearchFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers must stay below the count passed to mapBindings, and slot 0 is reserved for the
    // root.
    sViewsWithIds.put(R.id.llSimNumber, 1);
    sViewsWithIds.put(R.id.ic_search, 2);
    sViewsWithIds.put(R.id.et_sim_num, 3);
    sViewsWithIds.put(R.id.sim_no, 4);
    sViewsWithIds.put(R.id.tv_sim_no, 5);
    sViewsWithIds.put(R.id.sim_status, 6);
    sViewsWithIds.put(R.id.viewActive, 7);
    sViewsWithIds.put(R.id.tvCurrentlyActive, 8);
    sViewsWithIds.put(R.id.tvCurrentlyActiveCount, 9);
    sViewsWithIds.put(R.id.space, 10);
    sViewsWithIds.put(R.id.rvSimData, 11);
    sViewsWithIds.put(R.id.progressBar, 12);
  }

  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public SimDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root plus the twelve id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SimDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the order of the base constructor's parameters, not slot order, so slot 12
    // (the progress bar) is passed fourth. A slot holding the wrong view type fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (AutoCompleteTextView) bindings[3]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (ProgressBar) bindings[12]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (Space) bindings[10]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (TextView) bindings[5]
        , (View) bindings[7]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the tag removes the data binding marker from the root once it has been mapped.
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
      // Any id is reported as set, and nothing is stored.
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
  }
}
