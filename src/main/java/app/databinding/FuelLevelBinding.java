/*
 * Binds a fuel-level card layout. mapBindings fills 13 slots, and twelve of them go to
 * VehicleSummaryBaseBinding, with slot 1 wrapped as an included ProcessingBinding. The
 * ConstraintLayout root in slot 0 stays private. The first executeBindings after construction or
 * invalidateAll gives the root a rounded white background; setVariable and onFieldChange never
 * mark anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorlevex.R;

import app.installer.ColorResolver;

public class FuelLevelBinding extends VehicleSummaryBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Indices 1 to 12 come from these ids. Slot 1 is the root view of an included layout,
        // which is why it is bound separately below.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.progressBar, 1);
        viewIds.put(R.id.tvTankCapacity, 2);
        viewIds.put(R.id.tvAdditionalText, 3);
        viewIds.put(R.id.ivEdit, 4);
        viewIds.put(R.id.viewDivider, 5);
        viewIds.put(R.id.tvReadingText, 6);
        viewIds.put(R.id.tvReadingValue, 7);
        viewIds.put(R.id.tvErrorMessage, 8);
        viewIds.put(R.id.vImageContainer, 9);
        viewIds.put(R.id.barrier, 10);
        viewIds.put(R.id.mbReCheck, 11);
        viewIds.put(R.id.mbCta, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public FuelLevelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 13 slots cover indices 0 through 12, the highest being mbCta.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewIds));
    }

    private FuelLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order, so slot 10 (barrier) comes
        // first and slot 12 (mbCta) precedes slot 11. Slot 1 is wrapped with
        // ProcessingBinding.bind only when it was found; otherwise the base receives null for that
        // include.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , bindings[1] != null ? ProcessingBinding.bind((android.view.View) bindings[1]) : null
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (android.view.View) bindings[5]
        );
        // The root is kept only here, because the background below is applied to it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; 0x1 is also the bit executeBindings
            // tests.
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

        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the view work below schedules a fresh rebind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the background is rebuilt only on full
        // invalidations.
        if ((dirtyFlags & 0x1l) != 0) {

            // A new drawable is built from the root's context on each full rebind, with the colour
            // resource and number passed as written.
            ViewBindingAdapter.setBackground(this.rootLayout,
                    ColorResolver.createRoundedDrawable(getRoot().getContext(), R.color.color_white, 8));
        }
    }
}
