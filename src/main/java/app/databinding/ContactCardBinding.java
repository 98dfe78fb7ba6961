/*
 * Binding for a layout with several top-level views and no bound expressions. It passes seven
 * mapped views to ContentGroupBaseBinding, clears their tags, and otherwise only tracks a
 * pending-pass flag. Nothing is observed or written: executeBindings just clears the flags, and
 * setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactCardBinding extends ContentGroupBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all seven views are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = 0xffffffffffffffffL;

    public ContactCardBinding(DataBindingComponent bindingComponent, View[] roots) {
        // The layout inflates to multiple roots, so mapBindings scans each of them into one
        // seven-slot array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private ContactCardBinding(DataBindingComponent bindingComponent, View[] roots,
                               Object[] bindings) {
        // The first root acts as the binding's root; a local field count of 0 means nothing is
        // observed.
        super(bindingComponent, roots[0], 0, (android.view.View) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.constraintlayout.widget.Group) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[4]
        );
        this.topDivider.setTag(null);
        this.contentLayout.setTag(null);
        this.iconImage.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleText.setTag(null);
        this.detailsGroup.setTag(null);
        this.actionsGroup.setTag(null);
        // Tags every root so the binding can be found from any of them.
        setRootTag(roots);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, yet no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    
}
