/*
 * Binds an order summary screen that has no data variables. The views of an inflated hierarchy are
 * mapped into an array and handed to the abstract parent in the order its constructor expects, and
 * then a single bind pass is scheduled. The dirty-flag methods only track whether that pass is
 * still due; since no expressions are bound, executeBindings just clears the flag. Calls run
 * public constructor, private constructor, invalidateAll, and later executeBindings when the
 * requested rebind runs.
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

public class DeviceOrderBinding extends AbstractOrderSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 is kept for the
     * root, so ids take slots 1 to 17 and the array needs 18 slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.tv_order_summary, 2);
        viewIdMap.put(R.id.tv_number_of_device, 3);
        viewIdMap.put(R.id.tv_device_count, 4);
        viewIdMap.put(R.id.tv_sent_to, 5);
        viewIdMap.put(R.id.tv_installer_name, 6);
        viewIdMap.put(R.id.iv_call, 7);
        viewIdMap.put(R.id.tv_sent_on, 8);
        viewIdMap.put(R.id.tv_installation_time, 9);
        viewIdMap.put(R.id.view, 10);
        viewIdMap.put(R.id.tv_device_added, 11);
        viewIdMap.put(R.id.tv_device_added_count, 12);
        viewIdMap.put(R.id.tv_imei, 13);
        viewIdMap.put(R.id.tv_verification, 14);
        viewIdMap.put(R.id.rv_added_inventory, 15);
        viewIdMap.put(R.id.btn_verify_device, 16);
        viewIdMap.put(R.id.btn_inventory_received, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DeviceOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 passed here must be at least one more than the highest slot in the id map, which
        // is 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIdMap));
    }
    private DeviceOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in index order: slot 17, the
        // inventory-received button, comes first and slot 16, the verify button, second. Each cast
        // must match the view type declared for that id in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[16]
                , (android.widget.ImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[10]
        );
        // Slot 0 holds the root view. Its tag is cleared after mapping, and setRootTag then tags
        // the root with this binding so the binding can be retrieved from the view again.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer below has already set the flags to all ones by this point;
        // invalidateAll replaces that with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses. Setting it under the lock and then
                // requesting a rebind makes hasPendingBindings report true until executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers hold, so a value set on another
            // thread is seen here.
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
        // Nothing is bound from data, so a pass only resets the flags to 0, which is the value
        // hasPendingBindings checks for.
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
