/*
 * Binds a SIM item whose two text views show a model's network and SIM number. setSimModel, or
 * setVariable with id 11, stores the model in the inherited field, sets bit 0 of the dirty flags
 * and requests a rebind. executeBindings then copies and clears the flags. When bit 0 or the
 * full-invalidation bit 1 is set, it reads both strings from the model and writes them to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlevex.R;

public class ViewSimBinding extends SimActivationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Only the view with this id has a map entry. Slots 1 and 2 are the two text views, found
        // through their binding tags, which the constructor clears. With the root at 0, 4 slots
        // are needed.
        viewIdMap.put(R.id.viewSim, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewSimBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ViewSimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1 and 3 are passed in the parent's parameter order, not in index order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidation bit, so the next pass runs the text update even
                // if no model has been set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // The cast throws ClassCastException for an object of another type, while null is
            // passed on and clears the texts on the next pass.
            setSimModel((app.sim.SimDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSimModel(@Nullable app.sim.SimDTO SimModel) {
        this.model = SimModel;
        synchronized(this) {
            // Bit 0 records that the model changed. It is set under the lock because
            // executeBindings reads and clears the flags under the same lock.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 11, the same id that setVariable routes to this
        // method.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.sim.SimDTO simModel = model;
        java.lang.String modelSimNumber = null;
        java.lang.String modelNetwork = null;

        // Mask 0x3 covers both bits. After setSimModel the flags are 0x1 and 0x1 & 0x3 is 1; after
        // invalidateAll they are 0x2 and 0x2 & 0x3 is 2. Either path therefore updates the text.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both strings stay null, and the two text views are set to null
                // text.
                if (simModel != null) {
                    // read model.simNumber
                    modelSimNumber = simModel.getSimNumber();
                    // read model.network
                    modelNetwork = simModel.getNetwork();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The network goes to primaryText and the SIM number to secondaryText.
            TextViewBindingAdapter.setText(this.primaryText, modelNetwork);
            TextViewBindingAdapter.setText(this.secondaryText, modelSimNumber);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
