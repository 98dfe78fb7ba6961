/*
 * Binds a form layout to the view fields of ToolbarFormBinding: a toolbar, a title, an address
 * text, a driver label, an edit text and a submit button. The public constructor has mapBindings
 * fill seven slots, with slot 0 as the ConstraintLayout root, and the private one casts them into
 * the base order. No variable or expression is bound: setVariable accepts any id without storing
 * it, and executeBindings only clears the dirty bit that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;

public class LocationRejectBinding extends ToolbarFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers decide which index each cast in the private constructor reads, so the
        // two must change together.
        sViewsWithIds.put(R.id.mtLocationReject, 1);
        sViewsWithIds.put(R.id.mtTitle, 2);
        sViewsWithIds.put(R.id.tvAddress, 3);
        sViewsWithIds.put(R.id.mtDriver, 4);
        sViewsWithIds.put(R.id.etDriverPoc, 5);
        sViewsWithIds.put(R.id.mbSubmit, 6);
    }
    // views
    private final ConstraintLayout root;

    public LocationRejectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocationRejectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 5 (etDriverPoc) comes first and
        // slot 1 (the toolbar) fourth.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[5]
                , (AppCompatButton) bindings[6]
                , (MaterialTextView) bindings[4]
                , (MaterialToolbar) bindings[1]
                , (MaterialTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules a pass; that pass changes
        // no view but leaves hasPendingBindings false afterward.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
