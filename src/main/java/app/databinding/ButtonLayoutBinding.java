/*
 * Concrete binding for a layout whose only mapped view is its root ConstraintLayout, which is
 * handed to the superclass. It observes nothing and stores no variables, so the dirty flag is the
 * only state it keeps: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonLayoutBinding extends ProgressBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. The constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ButtonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array whose slot 0 is the root view. With no includes and
        // no id map, nothing else is looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        // Clears the tag mapBindings used to find this view.
        this.progressLayout.setTag(null);
        // Tagging the root links the view back to this binding. invalidateAll comes last so the
        // first rebind is requested only after every field is assigned.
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
        // Reports success for any id yet stores nothing, since this binding has no variables to
        // hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock marks the pending rebind as consumed. No
        // views are updated afterward.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
