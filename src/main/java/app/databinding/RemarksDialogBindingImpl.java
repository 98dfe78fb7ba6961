/*
 * Binds a layout that has no binding expressions. It maps a FrameLayout root, an ImageView, a
 * RadioGroup and a Button into the base class fields, after which there is nothing to update. A
 * single dirty bit stands for a full invalidation, and executeBindings only clears it so that
 * hasPendingBindings turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RemarksDialogBindingImpl extends BottomAttendanceRemarksBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.dialog_remarks_close, 1);
        sViewsWithIds.put(com.dorlevex.R.id.rg_reason, 2);
        sViewsWithIds.put(com.dorlevex.R.id.done, 3);
    }

    private long dirtyFlags = -1L;

    public RemarksDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private RemarksDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 reserves no observable slots, which is why onFieldChange
        // returns false.
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[1]
                , (Button) bindings[3]
                , (RadioGroup) bindings[2]
        );
        // Only the root has its tag cleared; the other three views are found by id through
        // sViewsWithIds.
        this.containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports it as set without storing the value, since this binding holds
        // no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
