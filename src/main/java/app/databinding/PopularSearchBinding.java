/*
 * Binds a popular-search screen. mapBindings fills five slots, and four go to
 * SearchListBaseBinding. Slot 1, the search input, is not in the id table, so mapBindings finds it
 * by its layout tag. The root in slot 0 stays private. The first executeBindings after
 * construction or invalidateAll sets the search input's corner radius through ViewUtils.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import util.ViewUtils;

public class PopularSearchBinding extends SearchListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Indices 2 to 4 come from these ids. Slots 0 and 1 are found by tag instead.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.viewToolbar, 2);
        viewIds.put(R.id.ivBack, 3);
        viewIds.put(R.id.rvPopularSearch, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit set, so a rebind is reported pending until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    public PopularSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    private PopularSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: the search input in slot 1 first, then slots
        // 3, 4 and 2.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.view.View) bindings[2]
        );
        // The search input and root were both located through tags, so both tags are cleared once
        // the references are held.
        this.searchInput.setTag(null);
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

        // Accepts any id and stores nothing, so no variable changes the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so an invalidateAll arriving during
            // the view update still schedules another rebind.
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the radius is applied again only on a full
        // invalidation.
        if ((dirtyFlags & 0x1l) != 0) {

            // 8.0f is passed as written to ViewUtils.setCornerRadius.
            ViewUtils.setCornerRadius(this.searchInput, 8.0f);
        }
    }
}
