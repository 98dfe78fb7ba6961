/*
 * Concrete binding for a layout of installation and escalation counts under a root LinearLayout.
 * The constructor resolves eight views by id through a static map, passes them to the superclass
 * and keeps the root itself. After that the binding only tracks a dirty flag, since it observes no
 * data and sets no text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class DashboardCountsBinding extends BaseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Maps each view id to its slot in the nine-slot array from mapBindings. Slot 0 is
        // reserved for the root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.installations, 1);
        sViewsWithIds.put(R.id.todayInstallations, 2);
        sViewsWithIds.put(R.id.yesterdayInstallations, 3);
        sViewsWithIds.put(R.id.monthlyInstallations, 4);
        sViewsWithIds.put(R.id.escalations, 5);
        sViewsWithIds.put(R.id.todayEscalations, 6);
        sViewsWithIds.put(R.id.yesterdayEscalations, 7);
        sViewsWithIds.put(R.id.monthlyEscalations, 8);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public DashboardCountsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DashboardCountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which is alphabetical by view id name
        // rather than by slot. For example, escalations is slot 5 and comes first, and
        // installations is slot 1 and comes second. Each cast throws ClassCastException if the
        // layout's view at that id has another type.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker used while mapping views.
        this.rootLayout.setTag(null);
        // invalidateAll sets the flag to 1 and requests a rebind, and that rebind only clears the
        // flag again.
        setRootTag(root);invalidateAll();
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
        // Accepts any id and stores nothing, since there are no variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so hasPendingBindings turns false. Nothing
        // else is bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
