/*
 * Binds a dialog layout to an ActionViewModel2: the view model's taltazoInput LiveData drives the
 * message text, and the confirm button calls openClaimScreen. Changes arrive through three dirty
 * bits: 0x1 when the observed LiveData changes, 0x2 when setViewModel replaces the model, and 0x4
 * from invalidateAll. requestRebind schedules executeBindings, which snapshots and clears the bits
 * under the lock, re-subscribes to the LiveData and copies its value into the message. It attaches
 * the click listener only when bit 0x4 is set.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ActionClickListener;
import com.dorlevex.R;
import app.claim2.ActionViewModel2;

public class IrreversibleActionBinding extends ToolbarDialogBinding implements ActionClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit is set before the first pass.
     */
    private long dirtyFlags = -1L;

    /**
     * A single listener, created once with source id 1, forwards clicks to onClick below.
     */
    @NonNull
    private final View.OnClickListener clickListener;

    static {
        // Slots 1 and 2 are not in this map because the message text and the confirm button are
        // found by layout tag, which is why their tags are cleared in the constructor.
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.textView7, 4);
        viewIdMap.put(R.id.action_irreversible_tv, 5);
    }

    public IrreversibleActionBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent,
            @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, includes, viewIdMap));
    }
    private IrreversibleActionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // The 1 is the number of observed fields; local field 0 is the title LiveData. Slot order
        // for the superclass is button 2, title 5, message 1, subtitle 4 and toolbar 3.
        super(_bindingComponent, _root, 1
            , (Button) _bindings[2]
            , (TextView) _bindings[5]
            , (TextView) _bindings[1]
            , (TextView) _bindings[4]
            , (Toolbar) _bindings[3]
            );
        this.confirmButton.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // The listener is created before invalidateAll, so the first pass has a listener to
        // attach.
        this.clickListener = new ActionClickListener(this, 1);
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
                // Only 0x4 is set here, but executeBindings tests 0x7 for the text, so a full
                // invalidation refreshes both the listener and the message.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the id this binding uses for the view model variable; any other id returns false.
        if (21 == variableId) {
                    setViewModel((ActionViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActionViewModel2 ViewModel) {
        // Stores the model, marks bit 0x2, notifies observers of property 21 and asks for a
        // rebind. The text is read again on the next executeBindings, not here.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int _fieldId) {
        // Local field 0, registered in executeBindings, is the only observed field; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) _localFieldObj, _fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> MutableTitle, int fieldId) {
        // Only a change to the LiveData's value (field id 0) marks the title dirty; returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // The field is read once into a local, so the check and the call use the same model; with
        // no model the click does nothing.
        ActionViewModel2 viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openClaimScreen();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so changes that arrive while
            // the views are updated set new bits and trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionViewModel2 viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        LiveData<String> viewModelMutableTitle = null;
        String viewModelMutableTitleGet = null;

        // Example: after setViewModel only 0x2 is set, so 0x2 & 0x7 is nonzero and the text
        // refreshes, while 0x2 & 0x4 is zero and the listener is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModelMutableTitle = viewModel.taltazoInput;
                }
                // re-registers the observed title, also clearing it when there is none
                updateLiveDataRegistration(0, viewModelMutableTitle);
                if (viewModelMutableTitle != null) {
                        viewModelMutableTitleGet = viewModelMutableTitle.getValue();
                }
        }
        // This runs only on a full invalidation (bit 0x4), which the constructor triggers, so the
        // listener is in place after the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing model, a missing LiveData or a null value all yield null, which leaves the
            // message empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMutableTitleGet);
        }
    }
}
