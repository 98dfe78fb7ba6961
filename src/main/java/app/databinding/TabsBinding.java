/*
 * Binds a screen with a heading, tabs and a ViewPager. mapBindings fills five slots, four go to
 * TabsBaseBinding, and the ConstraintLayout root in slot 0 stays private. The class declares no
 * variables and executeBindings sets no view, so each rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class TabsBinding extends TabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Indices 1 to 4 come from these ids, and slot 0 is the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageButton, 1);
        viewIds.put(R.id.tvHeading, 2);
        viewIds.put(R.id.tabLayout, 3);
        viewIds.put(R.id.viewPager, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set at first, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public TabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: the image button (1), tab
        // layout (3), heading (2), then view pager (4).
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        // The root is cast to ConstraintLayout, so a layout with another root type fails here with
        // a ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for every id without keeping anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire rebind; no view is touched.
            this.dirtyFlags = 0;
        }
    }
}
