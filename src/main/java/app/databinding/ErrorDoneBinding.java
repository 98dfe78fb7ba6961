/*
 * Concrete data binding for an error screen with a heading, a version text, an error message and a
 * Done button. mapBindings fills five slots from the ids in viewIdMap plus the root. The private
 * constructor passes all five to ActionCardBinding in that class's parameter order, and
 * invalidateAll queues the first pass. With no variables or observed fields, executeBindings only
 * clears the dirty flag, so every text must be set by the screen's own code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class ErrorDoneBinding extends ActionCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1 so a pending pass is reported from construction until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_heading, 1);
        viewIdMap.put(R.id.version_name, 2);
        viewIdMap.put(R.id.tv_error, 3);
        viewIdMap.put(R.id.btn_Done, 4);
    }

    public ErrorDoneBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, includes, viewIdMap));
    }
    private ErrorDoneBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Slot order for the superclass is button 4, root 0, error text 3, heading 1 and version
        // 2.
        super(_bindingComponent, _root, 0
            , (Button) _bindings[4]
            , (ConstraintLayout) _bindings[0]
            , (TextView) _bindings[3]
            , (TextView) _bindings[1]
            , (TextView) _bindings[2]
            );
        // rootLayout is the superclass field filled from slot 0; its tag is cleared, and
        // setRootTag links the root view to this binding.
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
