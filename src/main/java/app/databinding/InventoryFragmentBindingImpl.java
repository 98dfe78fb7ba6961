/*
 * Concrete binding for a ConstraintLayout-rooted screen with fifteen id'd views, among them a
 * card, a search EditText, a filter ImageButton, a ProgressBar and a RecyclerView. The constructor
 * gathers them with mapBindings and passes them to EditableCardBaseBinding in that class's
 * parameter order. No variables or expressions exist, so a binding pass only clears the dirty flag
 * that invalidateAll sets.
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

public class InventoryFragmentBindingImpl extends EditableCardBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id order sets slot numbers 1 to 15; the root takes slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.totalDevices, 2);
    sViewsWithIds.put(R.id.textView6, 3);
    sViewsWithIds.put(R.id.view, 4);
    sViewsWithIds.put(R.id.viewTaltaZo, 5);
    sViewsWithIds.put(R.id.textView, 6);
    sViewsWithIds.put(R.id.textView2, 7);
    sViewsWithIds.put(R.id.received, 8);
    sViewsWithIds.put(R.id.sent, 9);
    sViewsWithIds.put(R.id.magnifier, 10);
    sViewsWithIds.put(R.id.search, 11);
    sViewsWithIds.put(R.id.filter, 12);
    sViewsWithIds.put(R.id.rv_inventory, 13);
    sViewsWithIds.put(R.id.sendInventory, 14);
    sViewsWithIds.put(R.id.loading, 15);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public InventoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots in all, one per mapped view plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private InventoryFragmentBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slots are read out of numeric order to match the base constructor, e.g. slot 12 (filter) is
    // the second view and slot 15 (loading) the third.
    super(bindingComponent, root, 0
      
      , (androidx.cardview.widget.CardView) bindings[1]
      , (android.widget.ImageButton) bindings[12]
      , (android.widget.ProgressBar) bindings[15]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.Button) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (android.widget.EditText) bindings[11]
      , (android.widget.Button) bindings[14]
      , (android.widget.Button) bindings[9]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    // The root is kept privately rather than as a base field; its layout tag is cleared next.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        // Only one dirty bit exists, since no variables are bound.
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
    // Returns false: no observable fields were registered (local field count 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass has nothing to apply, so it only resets the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
