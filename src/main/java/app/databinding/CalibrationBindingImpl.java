/*
 * Binds the calibration list panel to the fields of ListPanelBinding. The constructor maps the
 * inflated view tree into a 13-slot array, hands each slot to the parent by type, links the four
 * ViewStub proxies back to this binding and schedules a first bind. The only binding state is the
 * dirtyFlags word, guarded by synchronized(this). invalidateAll sets bit 0x2 in it.
 * executeBindings takes and clears the word, applies the RecyclerView background when that bit is
 * set, then runs the bindings of any stub that has already been inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.ViewBindingAdapter;
import appshell.TankCapacityViewModel;
import app.installer.ColorResolver;

public class CalibrationBindingImpl extends ListPanelBinding {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots of the array that mapBindings fills. Slot 0 is the root, and slot 1
     * (the RecyclerView) has no entry here, so mapBindings has to locate it without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dorlevex.R.id.progressBar, 2);
        sViewsWithIds.put(com.dorlevex.R.id.tvHeading, 3);
        sViewsWithIds.put(com.dorlevex.R.id.vsTankCapacity, 4);
        sViewsWithIds.put(com.dorlevex.R.id.vsCurrentStatus, 5);
        sViewsWithIds.put(com.dorlevex.R.id.vsAddSensorReading, 6);
        sViewsWithIds.put(com.dorlevex.R.id.vsAddMoreReadings, 7);
        sViewsWithIds.put(com.dorlevex.R.id.viewBottomSpace, 8);
        sViewsWithIds.put(com.dorlevex.R.id.groupStartCalibrationBtn, 9);
        sViewsWithIds.put(com.dorlevex.R.id.bottomBtnBg, 10);
        sViewsWithIds.put(com.dorlevex.R.id.mbStartCalibration, 11);
        sViewsWithIds.put(com.dorlevex.R.id.topSpace, 12);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1L, with every bit set, so a new binding already reports pending work.
     * invalidateAll then narrows the word to 0x2.
     */
    private long dirtyFlags = -1L;
    
    public CalibrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count, covering indexes 0 to 12, which matches the highest index in the
        // id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CalibrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has no cases. The views follow the parent constructor's parameter order,
        // not slot order.
        super(bindingComponent, root, 0
            ,(View) bindings[10]
            ,(androidx.constraintlayout.widget.Group) bindings[9]
            ,(MaterialButton) bindings[11]
            ,(ProgressBar) bindings[2]
            ,(RecyclerView) bindings[1]
            ,(View) bindings[12]
            ,(MaterialTextView) bindings[3]
            ,(View) bindings[8]
            ,new ViewStubProxy((ViewStub) bindings[7])
            ,new ViewStubProxy((ViewStub) bindings[6])
            ,new ViewStubProxy((ViewStub) bindings[5])
            ,new ViewStubProxy((ViewStub) bindings[4])
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags on the root and the RecyclerView once mapping is done.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Each stub proxy is told its containing binding, so a layout it inflates later belongs to
        // this one. Its getBinding() stays null until that inflation happens.
        this.vsAddMoreReadings.setContainingBinding(this);
        this.vsAddSensorReading.setContainingBinding(this);
        this.vsCurrentStatus.setContainingBinding(this);
        this.vsTankCapacity.setContainingBinding(this);
        // setRootTag and then invalidateAll run last, so the first requested rebind sees every
        // field already assigned.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 is the only bit executeBindings tests, so resetting the
            // word to it marks everything for rebind.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 21 is accepted. Any other id returns false, so the caller learns that
        // the value was not consumed.
        if (21 == variableId) {
            setViewModel((TankCapacityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TankCapacityViewModel ViewModel) {
        // Stores the model without requesting a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means an invalidateAll that arrives during
        // binding leaves fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the word is 0x2, and 0x2 & 0x2 is non-zero, so a drawable
        // built from color_white with argument 8 is applied. A second pass with no new
        // invalidation reads 0 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.recyclerView, ColorResolver.createRoundedDrawable(getRoot().getContext(), com.dorlevex.R.color.color_white, 8));
        }
        // stubs that are already inflated get rebound as well
        if (vsAddMoreReadings.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsAddMoreReadings.getBinding());
        }
        if (vsAddSensorReading.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsAddSensorReading.getBinding());
        }
        if (vsCurrentStatus.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsCurrentStatus.getBinding());
        }
        if (vsTankCapacity.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsTankCapacity.getBinding());
        }
    }

}
