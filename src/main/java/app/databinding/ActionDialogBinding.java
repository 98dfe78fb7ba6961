/*
 * Binds a dialog layout (two buttons, a title text and an icon) to an ActionViewModel.
 * Construction maps the inflated views into a slot array and hands the typed views to
 * ActionButtonsBaseBinding. It then registers three click listeners, each of which routes back to
 * onClick with its own source id. State changes set bits in dirtyFlags under the instance lock.
 * executeBindings takes and clears those bits, moves its LiveData observation to the view model's
 * message and writes that value into titleText.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.claim2.ActionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickListener;

import com.dorlevex.R;

public class ActionDialogBinding extends ActionButtonsBaseBinding implements ActionClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with these layout ids land in slots 5 to 10 of the bindings array; the constructor
     * reads slots 0 to 4 for the root and the views that bindings write to.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.textView13, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
        sViewsWithIds.put(R.id.guideline4, 9);
        sViewsWithIds.put(R.id.textView16, 10);
    }

    /**
     * Source ids carried by the listeners: first is 3 (openInventory), second is 1 (dismiss),
     * third is 2 (claimSelectedTaltazo). The field names do not follow the id order.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the message LiveData changed, 0x2 a new view model, 0x4 a full invalidation;
     * starting all-ones makes the binding report pending work before the first pass.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ActionDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, covering indices 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActionDialogBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // A local field count of 1 reserves observed slot 0, which executeBindings uses for the
        // view model's message LiveData.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        this.firstClickListener = new ActionClickListener(this, 3);
        this.secondClickListener = new ActionClickListener(this, 1);
        this.thirdClickListener = new ActionClickListener(this, 2);
        // Overwrites the all-ones start value with 4 and schedules the first executeBindings.
        invalidateAll();

    }

    /**
     * Only fieldId 0 marks bit 0x1 and returns true, which asks for a rebind; any other field id
     * is ignored.
     */
    private boolean onChangeViewModelText(MutableLiveData<Spanned> ViewModelText, int fieldId) {
        switch (fieldId) {
            // 0 stands for any change of the observed value
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops bits 0x1 and 0x2, which is harmless because 0x4
            // alone passes both 0x7 checks and the view model is reread anyway.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot executeBindings registers for viewModel.message.
                return onChangeViewModelText((MutableLiveData<Spanned>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 21 so callers can tell the variable was not taken.
        switch (variableId) {
            // binding variable id of the view model
            case 21 :
                setViewModel((ActionViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ActionViewModel viewModel) {
        // Stores the model, marks bit 0x2, notifies observers of property 21 and schedules a
        // rebind; the new model's message is only subscribed during that next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case copies viewModel into a local so the null check and the call use the same
        // reference; a click with no view model set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ActionViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ActionViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.claimSelectedTaltazo();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ActionViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openInventory();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes arriving mid-update set fresh bits and
        // trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        ActionViewModel viewModel = this.viewModel;
        // viewModel.text value
        Spanned viewModelText = null;

        // Any of the three bits re-resolves the text. Example: after only setViewModel, flags are
        // 0x2, so the text is re-read from the new model but listeners are not re-set.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel.text
            LiveData<Spanned> viewModelText1 = null;
            if (viewModel != null) {
                viewModelText1 = viewModel.message;
            }
            // Moves observation of local field 0 to the current LiveData; with null, the old
            // subscription is just dropped.
            updateLiveDataRegistration(0, viewModelText1);
            if (viewModelText1 != null) {
                // viewModelText stays null when there is no view model or no LiveData.
                viewModelText = viewModelText1.getValue();
            }
        }
        // Listeners are final, so they are attached only when bit 0x4 is set (invalidateAll or the
        // initial state).
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(this.thirdClickListener);
            this.secondaryButton.setOnClickListener(this.firstClickListener);
            this.iconImage.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the content is unchanged.
            TextViewBindingAdapter.setText(this.titleText, viewModelText);
        }
    }

    
}
