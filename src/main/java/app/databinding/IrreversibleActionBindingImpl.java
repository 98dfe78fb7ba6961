/*
 * Binds a header layout to a ClaimDeviceViewModel: the subtitle shows the value of the view
 * model's imeiInput LiveData, and a click on the action button calls openClaimScreen. Three bits
 * of dirtyFlags record what changed: 1 for the observed LiveData, 2 for the view model and 4 for a
 * full invalidation. setListener and LiveData changes set bits and request a rebind, and
 * executeBindings reads and clears them, refreshing only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.claim2.ClaimDeviceViewModel;

public class IrreversibleActionBindingImpl extends ActivityHeaderBinding implements callback.ActionClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots 3 to 5 of the six-slot array that mapBindings fills; slots 0 to
        // 2 come from the root view and the tagged views instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.toolbar, 3);
        sViewsWithIds.put(com.dorlevex.R.id.textView7, 4);
        sViewsWithIds.put(com.dorlevex.R.id.action_irreversible_tv, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to bit 4.
     */
    private long dirtyFlags = -1L;

    public IrreversibleActionBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                sIncludes, sViewsWithIds));
    }

    private IrreversibleActionBindingImpl(DataBindingComponent bindingComponent,
            View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (Button) bindings[2]

                , (TextView) bindings[5]

                , (TextView) bindings[1]

                , (TextView) bindings[4]

                , (Toolbar) bindings[3]
        );
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Built once and reused; executeBindings attaches it to the action button only when bit 4
        // is set, so it stays attached after the first bind.
        clickListener = new callback.ActionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 0 holds the imeiInput LiveData; a value change (fieldId 0) sets bit 1 and returns true
     * so the framework requests a rebind, while other field ids change nothing.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setListener((ClaimDeviceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ClaimDeviceViewModel Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The field is read at click time, so a click before a view model is set, or after it is
        // set to null, does nothing; sourceId is not consulted.
        ClaimDeviceViewModel listener = this.listener;
        if (listener != null) {
            listener.openClaimScreen();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleValue = null;
        ClaimDeviceViewModel listener = this.listener;

        // Mask 7 covers all three bits. With a null view model the slot 0 registration is dropped
        // and the subtitle text is set to null.
        if ((dirtyFlags & 7) != 0) {
            LiveData<String> titleLiveData = null;
            if (listener != null) {
                titleLiveData = listener.imeiInput;
            }
            updateLiveDataRegistration(0, titleLiveData);

            if (titleLiveData != null) {
                titleValue = titleLiveData.getValue();
            }
        }

        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleValue);
        }
    }

}
