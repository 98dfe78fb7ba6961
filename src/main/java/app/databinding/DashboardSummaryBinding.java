/*
 * Binds a layout with a toolbar, a date text view, a recycler list and an included status view
 * that may be absent, and hands each one to ListToolbarBinding through its constructor. The public
 * constructor collects the views with mapBindings, and the private one casts them by slot. No
 * variables or expressions are bound: invalidateAll marks bit 0x1 and requests a rebind, and
 * executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

public class DashboardSummaryBinding extends ListToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each put maps a view id to its slot in the array that mapBindings returns. Slots 0 and 1
    // hold the two tagged layout roots, so the id'd views start at 2.
    sViewsWithIds.put(R.id.horizontalView, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tvToolbarDate, 4);
    sViewsWithIds.put(R.id.dashboardSummaryView, 5);
  }

  private long mDirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final ConstraintLayout constraintRoot;

  public DashboardSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 6 covers the root layouts in slots 0 and 1 plus the four id'd views in slots
    // 2 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DashboardSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The included status view in slot 2 is bound only when it is present. If mapBindings found no
    // such view, null is passed instead of calling IncludedStatusBinding.bind.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[5]
        , bindings[2] != null ? IncludedStatusBinding.bind((View) bindings[2]) : null
        , (Toolbar) bindings[3]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the tag removes the data binding marker that the layout put on this view, once the
    // view has its slot.
    this.rootLayout.setTag(null);
    this.constraintRoot = (ConstraintLayout) bindings[1];
    this.constraintRoot.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the -1 from the field initializer with 0x1, so a first binding pass
    // is pending after construction.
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
  }
}
