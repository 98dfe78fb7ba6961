/*
 * Concrete binding for the send-inventory layout. It finds ten views by id through a static map,
 * passes them to the superclass in its parameter order and keeps the root ConstraintLayout. After
 * construction it tracks only a dirty flag, which invalidateAll sets and executeBindings clears.
 * It observes nothing and sets no view content.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

public class SendInventoryBinding extends SendInventoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // These are slots 1 to 10 of the eleven-slot array; slot 0 is the root. A new view needs
        // an entry here, a larger count in the constructor and a place in the superclass call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageButton, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.sendTo, 3);
        sViewsWithIds.put(R.id.sendToDetails, 4);
        sViewsWithIds.put(R.id.deviceAddedCount, 5);
        sViewsWithIds.put(R.id.labelIMEI, 6);
        sViewsWithIds.put(R.id.rv_devicesAdded, 7);
        sViewsWithIds.put(R.id.addTaltazo, 8);
        sViewsWithIds.put(R.id.btn_send_inventory, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SendInventoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SendInventoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered alphabetically by view id name to match the superclass parameters.
        // addTaltazo (slot 8) comes first, btn_send_inventory (9) second, and sendTo (3) ninth as
        // the EditText. Each cast throws ClassCastException if the view at that id has another
        // type.
        super(bindingComponent, root, 0, (Button) bindings[8], (Button) bindings[9], (TextView) bindings[5], (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[6], (ProgressBar) bindings[10], (RecyclerView) bindings[7], (EditText) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's mapping tag is cleared here.
        this.rootLayout.setTag(null);
        // invalidateAll goes last, so the first rebind is requested only after every field is
        // assigned.
        setRootTag(root);invalidateAll();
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock ends the pending state. No view is written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
