/*
 * Binds a layout whose root is itself a RadioButton to the optionButton field of
 * RadioOptionBinding. It observes nothing and accepts no variables. mDirtyFlags alone tracks
 * whether a bind is pending: invalidateAll sets it to 0x1, and executeBindings clears it without
 * touching the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioButtonBindingImpl extends RadioOptionBinding  {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, because the only view is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    private long mDirtyFlags = -1L;
    
    public RadioButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, which holds the root RadioButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(RadioButton) bindings[0]
            );
        // optionButton is the root view, so this clears the root's tag before setRootTag is called
        // on that same view.
        this.optionButton.setTag(null);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
