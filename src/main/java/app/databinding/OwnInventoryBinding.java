/*
 * Binds a screen made of a toolbar, a list and a loading indicator, with no data variables. The
 * views are collected into a four-slot array, passed to the parent in its own order, and a bind
 * pass is scheduled. After that, the dirty-flag methods only record whether that pass has run.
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

public class OwnInventoryBinding extends ToolbarListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The toolbar, list and loading view take slots 1 to 3. Slot 0 is the root, so the array
        // size passed below is 4.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.rv_own_inventory, 2);
        viewIdMap.put(R.id.loading, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public OwnInventoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private OwnInventoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is progress bar, list, toolbar, which is the reverse of slot numbers
        // 3, 2, 1.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // Clears the root's tag after mapping, then tags the root with this binding before the
        // first pass is scheduled.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. The rebind is requested after the lock is released.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound from data, a pass only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
