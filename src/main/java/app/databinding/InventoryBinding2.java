/*
 * Binding for a screen with a toolbar, a text and a RecyclerView, with no expressions bound. The
 * three views are found by id into slots 1 to 3 of a four-slot array and handed to
 * InventoryToolbarBinding, while the root ConstraintLayout from slot 0 is kept here. Dirty flags
 * only record a pending first pass: executeBindings clears them, and setVariable accepts every id
 * without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class InventoryBinding2 extends InventoryToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_imei, 2);
        sViewsWithIds.put(R.id.rv_own_inventory, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    public InventoryBinding2(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root plus toolbar, tv_imei and rv_own_inventory.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InventoryBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Order follows the base constructor: slot 3 becomes recyclerView, slot 1 toolbar and slot
        // 2 (tv_imei) titleText.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules a pass that only clears them.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


}
