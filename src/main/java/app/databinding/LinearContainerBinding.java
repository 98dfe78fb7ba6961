/*
 * Concrete binding for a layout whose only bound view is its LinearLayout root. It accepts one
 * variable, an ImagePickerViewModel held in the inherited mPresenter field. Storing it marks
 * nothing dirty, and executeBindings only clears the pending mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imagepicker.viewmodel.ImagePickerViewModel;

public class LinearContainerBinding extends BaseContentBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        // With a null map, mapBindings fills only the root slot and does no id lookup.
        viewIdMap = null;
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public LinearContainerBinding(DataBindingComponent bindingComponent, View root) {
        // One slot in total: index 0, the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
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
            // 0x2 is the full-invalidation bit; no view depends on it, so the resulting pass only
            // resets the mask.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 21 is the only variable id this layout handles; other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (21 == variableId) {
            setContainerState((ImagePickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContainerState(ImagePickerViewModel containerState) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mPresenter = containerState;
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

    private LinearContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 marks all bits pending until invalidateAll sets the mask to 0x2 and schedules the
        // first pass.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
