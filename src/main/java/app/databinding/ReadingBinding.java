/*
 * Binds a LinearLayout row of three material text views to TripleTextBinding and gives the root a
 * rounded white background. The three views are the current-reading label, a status and a reading
 * value. The constructor maps four slots, clears the root tag and calls invalidateAll, whose bit
 * 0x1 makes the scheduled executeBindings apply the background. setVariable stores nothing, and no
 * field changes are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

public class ReadingBinding extends TripleTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvCurrentReadingText, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
        sViewsWithIds.put(R.id.tvReadingValue, 3);
    }
    // views
    private final LinearLayout root;

    public ReadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the text views in slot order 1, 3, 2, so the reading value is passed
        // before the status.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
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
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so an invalidateAll that lands during
            // the pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The background is built from R.color.color_white and the value 8 through ColorResolver
        // only when bit 0x1 was set, which the shown code does only in invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.root, ColorResolver.createRoundedDrawable(getRoot()
            .getContext(), R.color.color_white, 8));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
