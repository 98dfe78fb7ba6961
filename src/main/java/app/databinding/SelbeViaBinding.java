/*
 * Binds a screen made of a toolbar, a StepBarView and a FrameLayout container to the fields of
 * StepBarBinding, and accepts a SelbeViaFulfilmentViewModel as its one variable. Construction maps
 * four slots and calls invalidateAll, which sets bit 0x2 and schedules executeBindings; that pass
 * clears the bits and writes nothing. The view model reaches the inherited presenter field only
 * through setVariable or setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;
import com.dorlevex.util.StepBarView;

import selbevia.viewmodel.SelbeViaFulfilmentViewModel;

public class SelbeViaBinding extends StepBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tbSelbeViaFulfilment, 1);
        sViewsWithIds.put(R.id.viewStepBar, 2);
        sViewsWithIds.put(R.id.flSelbeViaFulfilment, 3);
    }
    // views
    private final ConstraintLayout root;

    public SelbeViaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelbeViaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as container (3), toolbar (1), step bar (2) to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (Toolbar) bindings[1]
                , (StepBarView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 21 is the only accepted variable; a value of another type with this id throws
            // ClassCastException, and any other id returns false.
            if (21 == variableId) {
                setViewModel((SelbeViaFulfilmentViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(SelbeViaFulfilmentViewModel viewModel) {
        // Assigns the field without marking a dirty bit or requesting a rebind, so no
        // executeBindings pass follows from this call alone.
        this.presenter = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
