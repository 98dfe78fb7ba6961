/*
 * Binds the sensor check card to the fields of ProgressCardBinding and gives its root a background
 * once per invalidation. The constructor maps eight slots, passes seven views to the parent and
 * keeps the root in a local field. invalidateAll sets bit 0x1 in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the word, then sets the root background from
 * ColorResolver.createRoundedDrawable with color_white and argument 8 when that bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

public class SensorCheckBindingImpl extends ProgressCardBinding  {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are found by id, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dorlevex.R.id.tvCheckSensor, 1);
        sViewsWithIds.put(com.dorlevex.R.id.viewDivider, 2);
        sViewsWithIds.put(com.dorlevex.R.id.tvReadingText, 3);
        sViewsWithIds.put(com.dorlevex.R.id.tvReadingValue, 4);
        sViewsWithIds.put(com.dorlevex.R.id.progressBar, 5);
        sViewsWithIds.put(com.dorlevex.R.id.tvErrorMessage, 6);
        sViewsWithIds.put(com.dorlevex.R.id.mbCta, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1L includes bit 0x1, so a first executeBindings would apply the background even before
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public SensorCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SensorCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order. Four of them are
        // MaterialTextViews, so a swap would compile yet misplace views.
        super(bindingComponent, root, 0
            ,(MaterialButton) bindings[7]
            ,(ProgressBar) bindings[5]
            ,(MaterialTextView) bindings[1]
            ,(MaterialTextView) bindings[6]
            ,(MaterialTextView) bindings[3]
            ,(MaterialTextView) bindings[4]
            ,(View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the word under one lock means an invalidateAll that arrives mid-bind
        // leaves 0x1 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, 0x1 & 0x1 is 1, so the drawable is built from the root's
        // context and applied. A repeat call without invalidation finds 0 and leaves the
        // background alone.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, ColorResolver.createRoundedDrawable(getRoot().getContext(), com.dorlevex.R.color.color_white, 8));
        }
    }

}
