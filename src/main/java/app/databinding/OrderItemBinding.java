/*
 * Concrete binding for an order list row whose views are all located by id, with no binding
 * expressions and no stored variables. The constructor maps ten slots, passes nine views to the
 * parent in its parameter order and clears the root's tag. invalidateAll then requests one pass,
 * whose only work is to zero the pending mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class OrderItemBinding extends DashboardOrderListBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Ids fill slots 1 to 9; slot 0 is the ConstraintLayout root, which gives the count of 10
        // passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvVnum, 1);
        viewIdMap.put(R.id.tvOrderId, 2);
        viewIdMap.put(R.id.tvOrderType, 3);
        viewIdMap.put(R.id.tvDate, 4);
        viewIdMap.put(R.id.viewHorizontalDivider, 5);
        viewIdMap.put(R.id.viewMore, 6);
        viewIdMap.put(R.id.tvContentHindi, 7);
        viewIdMap.put(R.id.viewLess, 8);
        viewIdMap.put(R.id.barrier, 9);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public OrderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no per-variable flags to track.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as accepted without storing any value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slot numbers: slot 9 (the barrier)
        // comes first and slot 1 (tvVnum) sixth.
        super(bindingComponent, root, 0,
                (Barrier) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (View) bindings[5],
                (Button) bindings[8],
                (Button) bindings[6]);
        // -1 marks every bit pending until invalidateAll narrows the mask to 1.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
