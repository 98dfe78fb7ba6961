/*
 * Binds the inventory layout: the constructor maps the inflated view tree into a ten-slot array,
 * hands nine views to ListSearchBinding and keeps the root ConstraintLayout itself. There are no
 * variables or observable fields, so a bind pass only clears the dirty flags. invalidateAll sets
 * one flag and schedules that pass, and hasPendingBindings reports whether the pass has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InventoryBinding extends ListSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.textView2, 1);
        sViewsWithIds.put(com.dorlevex.R.id.received, 2);
        sViewsWithIds.put(com.dorlevex.R.id.sent, 3);
        sViewsWithIds.put(com.dorlevex.R.id.magnifier, 4);
        sViewsWithIds.put(com.dorlevex.R.id.search, 5);
        sViewsWithIds.put(com.dorlevex.R.id.filter, 6);
        sViewsWithIds.put(com.dorlevex.R.id.rv_inventory, 7);
        sViewsWithIds.put(com.dorlevex.R.id.sendInventory, 8);
        sViewsWithIds.put(com.dorlevex.R.id.loading, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set, so the binding reads as pending until the first bind pass clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public InventoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the array for the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InventoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once lookup is done; setRootTag then records this binding on the
        // root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, because no bind step here reads a
        // variable.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
