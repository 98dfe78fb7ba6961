/*
 * Concrete binding for a sensor-check screen with a progress bar, an upload image frame, a
 * continue button group and a view stub. Its one variable, a SealValidationViewModel, is stored
 * without marking anything dirty. On a full invalidation the binding pass gives the button
 * container a white rounded background from ColorResolver, and every pass then runs the bindings
 * of the layout inflated from the stub, if there is one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.button.MaterialButton;
import com.dorlevex.R;

import app.installer.ColorResolver;
import androidx.databinding.adapters.ViewBindingAdapter;
import selbevia.SealValidationViewModel;

public class SensorCheckBinding extends LoadingButtonBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Ids fill slots 2 to 8, and slot 0 is the root. Slot 1, the LinearLayout button
        // container, is not in this map, and the constructor clears its tag. Nine slots in all.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progressBar, 2);
        viewIdMap.put(R.id.vsSensorCheck, 3);
        viewIdMap.put(R.id.uploadImage, 4);
        viewIdMap.put(R.id.groupContinueBtn, 5);
        viewIdMap.put(R.id.bottomBtnBg, 6);
        viewIdMap.put(R.id.topSpace, 7);
        viewIdMap.put(R.id.mbContinue, 8);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public SensorCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that executeBindings tests.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 21 is the only variable id handled; other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (21 == variableId) {
            setSensorState((SealValidationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSensorState(SealValidationViewModel sensorState) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.viewModel = sensorState;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Gated on the full-invalidation bit, so the drawable is built once per invalidateAll and
        // not on every pass.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.buttonContainer, ColorResolver.createRoundedDrawable(this.getRoot().getContext(), R.color.color_white, 8));
        }
        // The stub's binding exists only after inflation; running it here keeps it in step with
        // this pass.
        if (this.vsSensorCheck.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.vsSensorCheck.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SensorCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: slot 6 comes first, slot 1 (the
        // container) third, and slot 3 last, wrapped in a ViewStubProxy.
        super(bindingComponent, root, 0,
                (View) bindings[6],
                (Group) bindings[5],
                (LinearLayout) bindings[1],
                (MaterialButton) bindings[8],
                (ProgressBar) bindings[2],
                (View) bindings[7],
                (FrameLayout) bindings[4],
                new ViewStubProxy((ViewStub) bindings[3]));
        // -1 marks every bit pending until invalidateAll narrows the mask to 0x2.
        dirtyFlags = -1;
        // Clears the marker left on the container, which has no entry in viewIdMap.
        buttonContainer.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers this binding as the parent of whatever binding the stub later inflates.
        this.vsSensorCheck.setContainingBinding(this);
        setRootTag(root);
        // Sets the mask to 0x2 and schedules the first pass, which applies the rounded background.
        invalidateAll();
    }
}
