/*
 * Binds a settings row layout that shows a MAC address, tank capacity and portion size with an
 * edit icon, a spacer and a divider. The constructor hands eight views to DetailRowBinding, keeps
 * the root, and queues a first pass. The only binding work is static: on a full invalidation
 * executeBindings gives the root and the divider rounded backgrounds built by ColorResolver from
 * two color resources. No variable or observed field exists to change them later.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;

import app.installer.ColorResolver;

public class TankSettingsBinding extends DetailRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Slot 1 is absent because the divider is found by layout tag; slot 0 is the root.
        viewIdMap.put(R.id.tvMacAddress, 2);
        viewIdMap.put(R.id.tvTankCapacityText, 3);
        viewIdMap.put(R.id.tvTankCapacityValue, 4);
        viewIdMap.put(R.id.ivEdit, 5);
        viewIdMap.put(R.id.tvPortionSizeText, 6);
        viewIdMap.put(R.id.tvPortionSizeValue, 7);
        viewIdMap.put(R.id.space, 8);
    }

    public TankSettingsBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, includes, viewIdMap));
    }
    private TankSettingsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Slot order for the superclass is edit icon 5, space 8, MAC 2, portion label 6, portion
        // value 7, capacity label 3, capacity value 4 and divider 1.
        super(_bindingComponent, _root, 0
            , (AppCompatImageView) _bindings[5]
            , (Space) _bindings[8]
            , (MaterialTextView) _bindings[2]
            , (MaterialTextView) _bindings[6]
            , (MaterialTextView) _bindings[7]
            , (MaterialTextView) _bindings[3]
            , (MaterialTextView) _bindings[4]
            , (View) _bindings[1]
            );
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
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
                // 0x1 is the only bit this binding uses, and it gates the background setup.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This runs on the first pass and after any invalidateAll, and each run builds new
        // drawables from the root's current context.
        if ((dirtyFlags & 0x1L) != 0) {
            // The root gets color_white_70 and the divider gets color_white, each with 8 passed as
            // the rounding argument.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, ColorResolver.createRoundedDrawable(getRoot().getContext(), R.color.color_white_70, 8));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, ColorResolver.createRoundedDrawable(getRoot().getContext(), R.color.color_white, 8));
        }
    }
}
