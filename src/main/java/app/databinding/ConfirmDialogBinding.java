/*
 * Concrete data binding for a confirmation dialog layout with a title, a RecyclerView and positive
 * and negative buttons. The public constructor lets mapBindings collect five views into an array.
 * The private constructor hands four of them to RecyclerListBinding2, keeps the root itself, and
 * schedules a first binding pass. The layout declares no variables or observed fields, so the
 * rebind cycle only clears the dirty flag and never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dorlevex.R;

public class ConfirmDialogBinding extends RecyclerListBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 with all bits set, so the binding counts as pending until invalidateAll narrows
     * it to 0x1 and the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is always the
        // root.
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.negativeBtn, 3);
        viewIdMap.put(R.id.positiveBtn, 4);
    }

    public ConfirmDialogBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        // Five slots are needed: the root plus the four ids in viewIdMap.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, includes, viewIdMap));
    }
    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // The 0 means no observed fields. The slots are reordered to match the superclass
        // parameters: negative button 3, positive 4, list 2, title 1.
        super(_bindingComponent, _root, 0
            , (MaterialButton) _bindings[3]
            , (MaterialButton) _bindings[4]
            , (RecyclerView) _bindings[2]
            , (TextView) _bindings[1]
            );
        this.rootLayout = (ConstraintLayout) _bindings[0];
        // Clears the layout tag that mapBindings used to find the root, and setRootTag then marks
        // the root as owned by this binding.
        this.rootLayout.setTag(null);
        setRootTag(_root);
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * This layout has no variables, so every id is reported as accepted while nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int _fieldId) {
        return false;
        }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because no view depends on binding data.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
