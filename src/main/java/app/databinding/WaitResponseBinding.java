/*
 * Data binding for a wait-for-response overlay with a close button, a logo, a progress bar, a
 * response message and two embedded layouts. The constructor passes seven views to
 * LoadingOverlayBinding, wraps the views in slots 2 and 3 with their own bindings when present,
 * and queues a first pass. No variables or observed fields exist, so executeBindings only clears
 * the dirty flag, and the response text is set by other code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class WaitResponseBinding extends LoadingOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    /**
     * This field is null when slot 2 held no view, because the bind call below is skipped in that
     * case.
     */
    @Nullable
    private final OrderRequestBinding includedHeader;
    @Nullable
    private final ReasonSelectionBinding includedFooter;

    static {
        // These ids map to slots 4 to 8; slot 0 is the root, slot 1 the tagged content layout, and
        // slots 2 and 3 the embedded layouts.
        viewIdMap.put(R.id.close, 4);
        viewIdMap.put(R.id.linearLayout3, 5);
        viewIdMap.put(R.id.logo, 6);
        viewIdMap.put(R.id.wait, 7);
        viewIdMap.put(R.id.responseMsg, 8);
    }

    public WaitResponseBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, includes, viewIdMap));
    }
    private WaitResponseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Slot order for the superclass is root 0, close 4, content 1, linearLayout3 5, logo 6,
        // message 8 and wait bar 7.
        super(_bindingComponent, _root, 0
            , (ConstraintLayout) _bindings[0]
            , (Button) _bindings[4]
            , (LinearLayout) _bindings[1]
            , (View) _bindings[5]
            , (ImageView) _bindings[6]
            , (TextView) _bindings[8]
            , (ProgressBar) _bindings[7]
            );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        Object included_binding_2 = _bindings[2];
        // Slots 2 and 3 may be null; bind is called only on a present view, so a missing embedded
        // layout leaves its field null instead of failing.
        this.includedHeader = included_binding_2 != null ? OrderRequestBinding.bind((View) included_binding_2) : null;
        Object included_binding_3 = _bindings[3];
        this.includedFooter = included_binding_3 != null ? ReasonSelectionBinding.bind((View) included_binding_3) : null;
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
        // Every id is accepted as handled while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int _fieldId) {
        return false;
        }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared; the embedded bindings are not asked to rebind here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
