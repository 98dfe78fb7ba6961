/*
 * Binds a layout holding a text view and a material button to the fields of
 * MaterialButtonTextBinding, and gives the ConstraintLayout root a rounded white background.
 * Construction maps three slots, clears the root tag and calls invalidateAll. That sets bit 0x1
 * and schedules executeBindings, which applies the background and clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

public class AddMoreBinding extends MaterialButtonTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvAddMoreText, 1);
        sViewsWithIds.put(R.id.mbAddMore, 2);
    }
    // views
    private final ConstraintLayout root;

    public AddMoreBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 3 covers the root at slot 0 plus tvAddMoreText at slot 1 and mbAddMore at
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (MaterialTextView) bindings[1]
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
        // Returns true for every id but stores nothing, since this binding has no variable field
        // to receive the value.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means bits set by a concurrent invalidateAll
            // during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the background is rebuilt at construction and after
        // each later invalidateAll, not on every pass; the color resource and the value 8 go to
        // ColorResolver unchanged.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.root, ColorResolver.createRoundedDrawable(getRoot()
            .getContext(), R.color.color_white, 8));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
