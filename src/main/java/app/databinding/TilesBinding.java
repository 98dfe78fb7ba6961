/*
 * Binds a screen made of an app bar, a toolbar, a content TextView and a RecyclerView, and keeps
 * its LinearLayout root locally. Its one variable, id 8, is a FormViewModel that setHandler stores
 * in the inherited viewModel field. No binding step reads that field, so executeBindings only
 * clears the flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TilesBinding extends ItemsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 4 and slot 0 is the root, which is why mapBindings gets a count of
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.app_bar, 1);
        sViewsWithIds.put(com.dorlevex.R.id.toolbar, 2);
        sViewsWithIds.put(com.dorlevex.R.id.content, 3);
        sViewsWithIds.put(com.dorlevex.R.id.tiles_recycler_view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public TilesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TilesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
                // Bit 0x2 marks invalidate-all here; any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted, and a value of another type there fails the cast with
        // ClassCastException. Any other id returns false, so the caller knows it was not handled.
        if (8 == variableId) {
            setHandler((app.resource.FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The handler is not used by any binding expression, so no rebind is requested.
    public void setHandler(@Nullable app.resource.FormViewModel Handler) {
        this.viewModel = Handler;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
