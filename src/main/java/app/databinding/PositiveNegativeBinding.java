/*
 * Binds a small layout holding a negative and a positive Material button, with no data variables.
 * Both buttons are found by id and stored by the parent, and a bind pass is scheduled that does
 * nothing but clear the dirty flag.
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

public class PositiveNegativeBinding extends DoubleButtonComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // The negative button takes slot 1 and the positive button slot 2. Slot 0 is the root,
        // which gives the 3 slots requested below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nagetiveBtn, 1);
        viewIdMap.put(R.id.positiveBtn, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PositiveNegativeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private PositiveNegativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This order fixes which parent field gets which button: slot 1, the negative button, goes
        // first and slot 2, the positive button, second. Both are MaterialButton, so a swap would
        // compile unnoticed.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
        );
        // The root's tag is cleared after mapping, and the root is then tagged with this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0 dirty, and the rebind is requested outside the lock.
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
        // The pass binds nothing and only resets the flags to 0.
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
