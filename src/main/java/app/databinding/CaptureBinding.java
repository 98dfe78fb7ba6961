/*
 * Binds a capture layout whose root is a LinearLayout. Four slots from mapBindings feed
 * ButtonImageBaseBinding: the button from slot 3, the flash image from slot 2 and the
 * RelativeLayout from slot 1. The root in slot 0 stays in a private field. The class declares no
 * variables, and executeBindings sets no view, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class CaptureBinding extends ButtonImageBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slots 1 to 3 come from these ids. Slot 0 is the root, which mapBindings finds without
        // this table.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.textureView, 1);
        viewIds.put(R.id.iv_flash, 2);
        viewIds.put(R.id.btnCapture, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a pending rebind is reported until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    public CaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots cover indices 0 through 3.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    private CaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // The root is cast to LinearLayout, so a layout with another root type fails here with a
        // ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole rebind, after which hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }
}
