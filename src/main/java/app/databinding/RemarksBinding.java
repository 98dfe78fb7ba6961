/*
 * Binds a layout with a heading, a ScrollView holding a RecyclerView, and a submit button to the
 * fields of RecyclerListBinding. mapBindings fills five slots from the ids in sViewsWithIds, and
 * the private constructor casts slots 4 down to 1 into the base order. The root ConstraintLayout
 * is kept as a private field here. The dirty flag mechanism runs but binds nothing: invalidateAll
 * sets bit 0x1, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

public class RemarksBinding extends RecyclerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvRemarksT, 1);
        // R.id.scrollView names a child view at slot 2, separate from the root at slot 0.
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rvRemarks, 3);
        sViewsWithIds.put(R.id.btnSubmit, 4);
    }
    // views
    private final ConstraintLayout root;

    public RemarksBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RemarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (RecyclerView) bindings[3]
                , (ScrollView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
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
        // Any id returns true, and the value is dropped.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect, so hasPendingBindings turns false once this
            // pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
