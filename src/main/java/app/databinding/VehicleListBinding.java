/*
 * Binds a vehicle list screen whose root NestedScrollView wraps a ConstraintLayout and an included
 * toolbar layout. The constructor maps an eight-slot array and passes the search box, search
 * button, progress bar, RecyclerView and toolbar to SearchListBinding2. It keeps the two
 * containers, plus a CloseMessageBinding for the included view. There are no variables or observed
 * fields, so a bind pass only clears the flags set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VehicleListBinding extends SearchListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 come from ids. Slots 0 to 2 hold the scroll view, the inner layout and the
        // included view, which are located without id entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.toolbar, 3);
        sViewsWithIds.put(com.dorlevex.R.id.et_search_box, 4);
        sViewsWithIds.put(com.dorlevex.R.id.ib_search, 5);
        sViewsWithIds.put(com.dorlevex.R.id.rv_vehicle_list, 6);
        sViewsWithIds.put(com.dorlevex.R.id.progressBar, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView mRootScrollView;
    @Nullable
    private final CloseMessageBinding mToolbarBinding;

    private long mDirtyFlags = -1L;

    public VehicleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VehicleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.mRootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        // Slot 2 is null when the included view was not found, and mToolbarBinding is then null as
        // well.
        Object containedBinding0 = bindings[2];
        this.mToolbarBinding = (containedBinding0 != null) ? CloseMessageBinding.bind((View)containedBinding0) : null;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because no bind step reads a variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
