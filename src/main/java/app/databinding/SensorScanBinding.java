/*
 * Binds the sensor scan layout and gives two of its views rounded backgrounds built by
 * ColorResolver. The constructor fills a nine-slot array from the view tree, passes eight views to
 * ProgressFormBinding and keeps the root. It then calls invalidateAll, which sets bit 0x1 and
 * schedules a bind pass. That pass is the only place the backgrounds are applied, so they are
 * drawn on the first bind and again after each later invalidateAll. No variable or observed field
 * sets any flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.installer.ColorResolver;

public class SensorScanBinding extends ProgressFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 are found by id. Slot 1 has no entry here, so the view in it is located by
        // its tag instead, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.titleTextView, 2);
        sViewsWithIds.put(com.dorlevex.R.id.scanBtn, 3);
        sViewsWithIds.put(com.dorlevex.R.id.hintText, 4);
        sViewsWithIds.put(com.dorlevex.R.id.connectButton, 5);
        sViewsWithIds.put(com.dorlevex.R.id.processingText, 6);
        sViewsWithIds.put(com.dorlevex.R.id.sensorScanningProgressBar, 7);
        sViewsWithIds.put(com.dorlevex.R.id.processingGroup, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public SensorScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SensorScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        // etMacAddress is a binding target, so its lookup tag is cleared before setRootTag records
        // this binding on the root.
        this.etMacAddress.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
        return true;
    }


    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a request made while binding sets fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color arguments are resource ids, resolved against the root view's context. The
            // field gets a white fill with an outline in color_d7d7d7, and the root below gets a
            // plain white rounded shape.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etMacAddress,
                    ColorResolver.createStrokedRoundedDrawable(getRoot().getContext(),
                            com.dorlevex.R.color.white, com.dorlevex.R.color.color_d7d7d7, 8,
                            2));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout,
                    ColorResolver.createRoundedDrawable(getRoot().getContext(), com.dorlevex.R.color.white, 8));
        }
    }
}
