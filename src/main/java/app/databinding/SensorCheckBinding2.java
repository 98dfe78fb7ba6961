/*
 * Binds a sensor check panel and gives the root and the status text rounded backgrounds built from
 * two colour resources. The constructor maps the views into seven slots, passes them to the
 * parent, and calls invalidateAll. When the rebind runs, executeBindings reads and clears the
 * flags and, because bit 0 is set, creates and applies both drawables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

import com.dorlevex.R;

public class SensorCheckBinding2 extends SensorCheckBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slot 1 is not in this map: it is the status text, which is found through its binding tag
        // rather than by id, and its tag is cleared in the constructor. Slot 0 is the root, so 7
        // slots are needed.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvCheckSensor, 2);
        viewIdMap.put(R.id.tvMacAddress, 3);
        viewIdMap.put(R.id.lpbCheckingProgress, 4);
        viewIdMap.put(R.id.tvMsg, 5);
        viewIdMap.put(R.id.mbTesting, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SensorCheckBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private SensorCheckBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Like the root, this view's tag served only to locate it during mapping, so the tag is
        // cleared once the view is stored.
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Copies the flags and resets them under the lock, then works on the copy, so a flag set
        // while the pass runs is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable rootBackground = null;
        android.graphics.drawable.Drawable statusBackground = null;

        // Bit 0 is set only by invalidateAll, so the drawables are built on the first pass and
        // after later full invalidations. Otherwise both stay null and the second check skips
        // applying them.
        if ((dirtyFlags & 0x1L) != 0) {

                // Both drawables take their context from the root view; the colour argument is a
                // resource id, white for the root and the other resource for the status text.
                rootBackground = ColorResolver.createRoundedDrawable(getRoot().getContext(), R.color.color_white, 8);
                statusBackground = ColorResolver.createRoundedDrawable(getRoot().getContext(), R.color.color_fdf3da, 8);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
            ViewBindingAdapter.setBackground(this.statusText, statusBackground);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
