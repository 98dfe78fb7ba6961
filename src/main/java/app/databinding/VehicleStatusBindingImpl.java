/*
 * Binds a summary layout of titled values and a submit button to the fields of
 * SummaryDetailBinding, and sets two backgrounds on each invalidation. Unlike the sibling bindings
 * above, it keeps no local root field: slot 0, the root ConstraintLayout, goes to the parent along
 * with the other twelve views, and the code reaches it as rootLayout. mDirtyFlags is the only
 * state. invalidateAll sets it to 0x1, and executeBindings consumes it, giving rootLayout a
 * color_white drawable and dividerView a color_fafafa drawable, both with argument 8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

public class VehicleStatusBindingImpl extends SummaryDetailBinding  {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 12 are found by id. Slot 0 is the root, and slot 1, passed last as the plain
     * View, has no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dorlevex.R.id.tvTitle, 2);
        sViewsWithIds.put(com.dorlevex.R.id.tvSubTitle, 3);
        sViewsWithIds.put(com.dorlevex.R.id.tvVehNoText, 4);
        sViewsWithIds.put(com.dorlevex.R.id.tvVehNo, 5);
        sViewsWithIds.put(com.dorlevex.R.id.tvStatusText, 6);
        sViewsWithIds.put(com.dorlevex.R.id.tvStatus, 7);
        sViewsWithIds.put(com.dorlevex.R.id.tvDateTxt, 8);
        sViewsWithIds.put(com.dorlevex.R.id.tvDate, 9);
        sViewsWithIds.put(com.dorlevex.R.id.tvTimeTxt, 10);
        sViewsWithIds.put(com.dorlevex.R.id.tvTime, 11);
        sViewsWithIds.put(com.dorlevex.R.id.btnSubmit, 12);
    }

    /**
     * -1L has bit 0x1 set, so a first executeBindings before invalidateAll still applies both
     * backgrounds.
     */
    private long mDirtyFlags = -1L;
    
    public VehicleStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indexes 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VehicleStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing bindings[0] here makes the root one of the parent's fields, so no separate root
        // field is declared. Ten arguments are MaterialTextViews, so their order has to match the
        // parent's exactly.
        super(bindingComponent, root, 0
            ,(MaterialButton) bindings[12]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(MaterialTextView) bindings[9]
            ,(MaterialTextView) bindings[8]
            ,(MaterialTextView) bindings[7]
            ,(MaterialTextView) bindings[6]
            ,(MaterialTextView) bindings[3]
            ,(MaterialTextView) bindings[11]
            ,(MaterialTextView) bindings[10]
            ,(MaterialTextView) bindings[2]
            ,(MaterialTextView) bindings[5]
            ,(MaterialTextView) bindings[4]
            ,(View) bindings[1]
            );
        // Clears the tags on the two views that receive backgrounds in executeBindings.
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps any invalidation that arrives during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the word is 0x1, and 0x1 & 0x1 is 1, so both setBackground
        // calls run. With no further invalidation, the next pass reads 0 and skips both, so the
        // two backgrounds always update together.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, ColorResolver.createRoundedDrawable(getRoot().getContext(), com.dorlevex.R.color.color_white, 8));
            ViewBindingAdapter.setBackground(this.dividerView, ColorResolver.createRoundedDrawable(getRoot().getContext(), com.dorlevex.R.color.color_fafafa, 8));
        }
    }

}
