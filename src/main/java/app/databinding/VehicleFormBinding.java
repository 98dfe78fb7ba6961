/*
 * Drives a vehicle form in which three views follow a TaltazoViewModel. The title shows a label
 * LiveData, the subtitle shows a color-text LiveData and takes the model's tag color, and
 * phoneField gets the model's text watcher. The other mapped views are only handed to
 * AddDeviceFormBinding. Changes arrive three ways: setViewModel sets bit 0x4, a LiveData update
 * reaches onFieldChange and sets bit 0x1 or 0x2, and invalidateAll sets 0x8. Each path schedules
 * executeBindings, which tests masks over these bits to recompute and push only the affected
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Binds the vehicle form layout to a TaltazoViewModel; two LiveData fields (label and text) are
 * observed as local fields 0 and 1.
 */
public class VehicleFormBinding extends AddDeviceFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 4 to 51. Slots 1 to 3 have no entry, so those views are found by their
        // tags, and slot 0 is the root, giving the count of 52.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.tv_veh_num, 4);
        sViewsWithIds.put(com.dorlevex.R.id.tv_veh_rc, 5);
        sViewsWithIds.put(com.dorlevex.R.id.iv_rc_front, 6);
        sViewsWithIds.put(com.dorlevex.R.id.ib_remove_rc_front, 7);
        sViewsWithIds.put(com.dorlevex.R.id.group_rc_front, 8);
        sViewsWithIds.put(com.dorlevex.R.id.iv_rc_f, 9);
        sViewsWithIds.put(com.dorlevex.R.id.tv_rc_f, 10);
        sViewsWithIds.put(com.dorlevex.R.id.iv_rc_back, 11);
        sViewsWithIds.put(com.dorlevex.R.id.ib_remove_rc_back, 12);
        sViewsWithIds.put(com.dorlevex.R.id.group_rc_back, 13);
        sViewsWithIds.put(com.dorlevex.R.id.iv_rc_b, 14);
        sViewsWithIds.put(com.dorlevex.R.id.tv_rc_b, 15);
        sViewsWithIds.put(com.dorlevex.R.id.tv_veh_photo, 16);
        sViewsWithIds.put(com.dorlevex.R.id.iv_veh_front, 17);
        sViewsWithIds.put(com.dorlevex.R.id.ib_remove_veh_front, 18);
        sViewsWithIds.put(com.dorlevex.R.id.group_veh_front, 19);
        sViewsWithIds.put(com.dorlevex.R.id.iv_veh_f, 20);
        sViewsWithIds.put(com.dorlevex.R.id.tv_veh_f, 21);
        sViewsWithIds.put(com.dorlevex.R.id.iv_veh_back, 22);
        sViewsWithIds.put(com.dorlevex.R.id.ib_remove_veh_back, 23);
        sViewsWithIds.put(com.dorlevex.R.id.group_veh_back, 24);
        sViewsWithIds.put(com.dorlevex.R.id.iv_veh_b, 25);
        sViewsWithIds.put(com.dorlevex.R.id.tv_veh_b, 26);
        sViewsWithIds.put(com.dorlevex.R.id.tv_axle_type, 27);
        sViewsWithIds.put(com.dorlevex.R.id.sp_axle_type, 28);
        sViewsWithIds.put(com.dorlevex.R.id.tv_body_type, 29);
        sViewsWithIds.put(com.dorlevex.R.id.sp_body_type, 30);
        sViewsWithIds.put(com.dorlevex.R.id.tv_tyre_count, 31);
        sViewsWithIds.put(com.dorlevex.R.id.sp_tyre_count, 32);
        sViewsWithIds.put(com.dorlevex.R.id.tv_size, 33);
        sViewsWithIds.put(com.dorlevex.R.id.et_size, 34);
        sViewsWithIds.put(com.dorlevex.R.id.tv_height, 35);
        sViewsWithIds.put(com.dorlevex.R.id.et_height, 36);
        sViewsWithIds.put(com.dorlevex.R.id.tv_tonnage, 37);
        sViewsWithIds.put(com.dorlevex.R.id.et_tonnage, 38);
        sViewsWithIds.put(com.dorlevex.R.id.tv_weight, 39);
        sViewsWithIds.put(com.dorlevex.R.id.et_weight, 40);
        sViewsWithIds.put(com.dorlevex.R.id.btn_get_tag_color, 41);
        sViewsWithIds.put(com.dorlevex.R.id.tv_insurance, 42);
        sViewsWithIds.put(com.dorlevex.R.id.iv_insurance, 43);
        sViewsWithIds.put(com.dorlevex.R.id.ib_remove_insurance, 44);
        sViewsWithIds.put(com.dorlevex.R.id.group_insurance, 45);
        sViewsWithIds.put(com.dorlevex.R.id.iv_i, 46);
        sViewsWithIds.put(com.dorlevex.R.id.tv_i, 47);
        sViewsWithIds.put(com.dorlevex.R.id.group_tag_details, 48);
        sViewsWithIds.put(com.dorlevex.R.id.ll_taltazo, 49);
        sViewsWithIds.put(com.dorlevex.R.id.btn_scan, 50);
        sViewsWithIds.put(com.dorlevex.R.id.btn_submit_op_docs, 51);
    }
    @NonNull
    private final NestedScrollView mRootScrollView;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with the single
     * invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    public VehicleFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private VehicleFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the label and text LiveData, in slots 0
        // and 1 of onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[50]
            , (androidx.appcompat.widget.AppCompatButton) bindings[51]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[40]
            , (androidx.constraintlayout.widget.Group) bindings[45]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[48]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.Spinner) bindings[30]
            , (android.widget.Spinner) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[39]
        );
        // phoneField, titleText and subtitleText are written by executeBindings, so their lookup
        // tags are cleared along with the root's.
        this.phoneField.setTag(null);
        this.mRootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        // LiveData listeners report changes with field id 0. Any other id returns false, which
        // tells the base class no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(MutableLiveData<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * localFieldId matches the slot passed to updateLiveDataRegistration, so 0 routes to the label
     * and 1 to the text. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model. Other ids return false, and a value that is not a
        // TaltazoViewModel fails the cast.
        if (1 == variableId) {
            setViewModel((app.sticker.TaltazoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.sticker.TaltazoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread every value from the new model, including when
            // that model is null.
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers that property 1 changed, then schedules the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means an update that arrives mid-pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the model or a LiveData is null: texts become null, the color
        // stays 0 and no watcher is attached.
        java.lang.String viewModelLabelGetValue = null;
        int viewModelTagColor = 0;
        LiveData<String> viewModelLabel = null;
        LiveData<String> viewModelText = null;
        java.lang.String viewModelTextGetValue = null;
        // Reads the field once, so the whole pass works on one model reference.
        app.sticker.TaltazoViewModel viewModel = this.viewModel;
        safeclick.SimpleTextWatcher viewModelCreateAfterTextWatcher = null;

        // 0xf is the union of all four bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc covers the model and invalidate-all bits; only those can change the tag color
            // and the watcher.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelTagColor = viewModel.getTagColor();
                    viewModelCreateAfterTextWatcher = viewModel.getAfterTextWatcher();
                }
            }
            // 0xd adds the label bit to 0xc. For example, a label update alone gives flags 0x1:
            // 0x1 & 0xc is 0, 0x1 & 0xd is 1 and 0x1 & 0xe is 0, so only the title is reread and
            // reset.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelLabel = viewModel.getTaltazoLabelText();
                }
                // Registers an observer on the label LiveData in slot 0, replacing any earlier
                // one. Passing null drops the registration when there is no model.
                updateLiveDataRegistration(0, viewModelLabel);

                if (viewModelLabel != null) {
                    viewModelLabelGetValue = viewModelLabel.getValue();
                }
            }
            // 0xe adds the text bit to 0xc. After setViewModel the flags are 0x4, which meets all
            // three masks, so every value is refreshed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.getTaltazoColorText();
                }
                // Same registration step, for the color-text LiveData in slot 1.
                updateLiveDataRegistration(1, viewModelText);

                if (viewModelText != null) {
                    viewModelTextGetValue = viewModelText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Attaches the watcher only when the model supplies one. With no model, the subtitle
            // color is set to the int 0, which is fully transparent in ARGB.
            if (viewModelCreateAfterTextWatcher != null) this.phoneField.addTextChangedListener(viewModelCreateAfterTextWatcher);
            this.subtitleText.setTextColor(viewModelTagColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches what
            // it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabelGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel label
        flag 1 (0x2L): viewModel text
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
