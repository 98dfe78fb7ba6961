/*
 * Concrete binding for a layout with several top-level views rather than a single root. The
 * constructor maps four tagged views across all the roots, hands them to the superclass and tags
 * every root with this binding. Afterwards it keeps only a dirty flag, since it observes no data
 * and writes nothing to the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.common.adapter.SingleImageUploadComponentView;

public class ItemImageUploadViewsBinding extends ItemImageUploadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ItemImageUploadViewsBinding(DataBindingComponent bindingComponent, View[] roots) {
        // With no id map, all four slots (0 to 3) come from the views' binding tags, one per view
        // passed to the superclass.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private ItemImageUploadViewsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is given to ViewDataBinding as the root. Slot 0 holds the title text and slot 1
        // the reference image.
        super(bindingComponent, roots[0], 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[0], (AppCompatTextView) bindings[2], (SingleImageUploadComponentView) bindings[3]);
        // Each view's tag is cleared once mapBindings has used it.
        this.referenceImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.uploadComponent.setTag(null);
        // Every root is tagged, not only roots[0], so the binding can be found from any of them.
        setRootTag(roots);invalidateAll();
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
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; no view is updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
