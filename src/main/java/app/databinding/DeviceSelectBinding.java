/*
 * Binding for a toolbar screen with three spinners and a tutorial button, where the layout binds
 * no expressions. The constructor maps seven slots, passes the six id-found views to
 * ToolbarSpinnersBinding and keeps the root LinearLayout itself. A ResourceUrlViewModel can be set
 * under variable id 7, but it is only stored: no dirty bit is raised, and executeBindings clears
 * the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ResourceUrlViewModel;

import com.dorlevex.R;

public class DeviceSelectBinding extends ToolbarSpinnersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from these ids; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.make, 3);
        sViewsWithIds.put(R.id.model, 4);
        sViewsWithIds.put(R.id.device_type, 5);
        sViewsWithIds.put(R.id.action_view_tutorial, 6);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    public DeviceSelectBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeviceSelectBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order (slot 6 first,
        // then 1, 5, 3, 4, 2); a slot holding the wrong view type fails the cast here.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.Spinner) bindings[5]
                , (android.widget.Spinner) bindings[3]
                , (android.widget.Spinner) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 7 return false and leave the view model unchanged.
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the view model
            case 7 :
                setViewModel((ResourceUrlViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only assigns the inherited field: no notifyPropertyChanged or requestRebind follows, so
     * nothing is redrawn.
     */
    public void setViewModel(ResourceUrlViewModel viewModel) {
        
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    
}
