/*
 * Keeps a vehicle details screen in step with a MideMexViewModel. It enables and tints the
 * tertiary button, enables and shows the confirm button, and shows or hides two groups and two
 * header views, all from LiveData booleans. Each input has one bit in dirtyFlags: bits 1 to 16 for
 * slots 0 to 4, 32 for the view model and 64 for a full invalidation. onFieldChange and
 * setViewModel set bits and request a rebind, and executeBindings clears them and reapplies only
 * the masked parts. A missing view model, a missing LiveData or a null value counts as false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import midemex.MideMexViewModel;

/**
 * Binds the vehicle details layout to a MideMexViewModel. Five LiveData fields are observed
 * in local slots 0 to 4, and the tertiary button click is routed through the callback interface.
 */
public class VehicleDetailsBindingImpl extends OrderDetailBinding implements callback.InvokeCallback.InvokeListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Index 0 of the bindings array; it is the layout's root and receives no data, only a cleared
     * tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with this binding as listener and source id 1, then attached
     * to the tertiary button on a full invalidation.
     */
    @Nullable
    private final Function0 tagClickCallback;
    /**
     * All bits are set at first, so the binding reports pending work until the constructor's
     * invalidateAll replaces them with bit 64.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Listed ids are mapped to fixed indices 7 to 66 of the 67-slot bindings array; indices 0
        // to 6 hold the root and the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlevex.R.id.toolbar, 7);
        sViewsWithIds.put(com.dorlevex.R.id.scroll, 8);
        sViewsWithIds.put(com.dorlevex.R.id.guideline1, 9);
        sViewsWithIds.put(com.dorlevex.R.id.guideline2, 10);
        sViewsWithIds.put(com.dorlevex.R.id.guideline3, 11);
        sViewsWithIds.put(com.dorlevex.R.id.guideline4, 12);
        sViewsWithIds.put(com.dorlevex.R.id.guideline5, 13);
        sViewsWithIds.put(com.dorlevex.R.id.tvEdit, 14);
        sViewsWithIds.put(com.dorlevex.R.id.tv_operator_details, 15);
        sViewsWithIds.put(com.dorlevex.R.id.tv_op_number, 16);
        sViewsWithIds.put(com.dorlevex.R.id.tv_veh_number, 17);
        sViewsWithIds.put(com.dorlevex.R.id.tv_op_number1, 18);
        sViewsWithIds.put(com.dorlevex.R.id.tv_veh_number1, 19);
        sViewsWithIds.put(com.dorlevex.R.id.tv_existing_tag, 20);
        sViewsWithIds.put(com.dorlevex.R.id.tv_tag_id, 21);
        sViewsWithIds.put(com.dorlevex.R.id.tv_tag_class, 22);
        sViewsWithIds.put(com.dorlevex.R.id.tv_tag_id1, 23);
        sViewsWithIds.put(com.dorlevex.R.id.tv_tag_class1, 24);
        sViewsWithIds.put(com.dorlevex.R.id.view, 25);
        sViewsWithIds.put(com.dorlevex.R.id.tv_vehicle_rc, 26);
        sViewsWithIds.put(com.dorlevex.R.id.tvVehRcNote, 27);
        sViewsWithIds.put(com.dorlevex.R.id.viewRcFront, 28);
        sViewsWithIds.put(com.dorlevex.R.id.rcFrontText, 29);
        sViewsWithIds.put(com.dorlevex.R.id.tv_vehicle_rc_status, 30);
        sViewsWithIds.put(com.dorlevex.R.id.rc_front, 31);
        sViewsWithIds.put(com.dorlevex.R.id.rcUploadFrontBtn, 32);
        sViewsWithIds.put(com.dorlevex.R.id.viewRcBack, 33);
        sViewsWithIds.put(com.dorlevex.R.id.rcBackText, 34);
        sViewsWithIds.put(com.dorlevex.R.id.rcBackTextStatus, 35);
        sViewsWithIds.put(com.dorlevex.R.id.rc_back, 36);
        sViewsWithIds.put(com.dorlevex.R.id.rcUploadBackBtn, 37);
        sViewsWithIds.put(com.dorlevex.R.id.tv_vehicle_insurance, 38);
        sViewsWithIds.put(com.dorlevex.R.id.viewInsurance, 39);
        sViewsWithIds.put(com.dorlevex.R.id.rcInsuranceText, 40);
        sViewsWithIds.put(com.dorlevex.R.id.tvVehicleInsuranceStatus, 41);
        sViewsWithIds.put(com.dorlevex.R.id.insurance, 42);
        sViewsWithIds.put(com.dorlevex.R.id.uploadInsuranceBtn, 43);
        sViewsWithIds.put(com.dorlevex.R.id.tv_vehicle_photo, 44);
        sViewsWithIds.put(com.dorlevex.R.id.viewVehPhotoFront, 45);
        sViewsWithIds.put(com.dorlevex.R.id.rcVehFrontText, 46);
        sViewsWithIds.put(com.dorlevex.R.id.tvVehicleImageFrontStatus, 47);
        sViewsWithIds.put(com.dorlevex.R.id.veh_front, 48);
        sViewsWithIds.put(com.dorlevex.R.id.uploadVehImageFrontBtn, 49);
        sViewsWithIds.put(com.dorlevex.R.id.viewVehPhotoBack, 50);
        sViewsWithIds.put(com.dorlevex.R.id.rcVehBackText, 51);
        sViewsWithIds.put(com.dorlevex.R.id.tvVehPhotoBackTextStatus, 52);
        sViewsWithIds.put(com.dorlevex.R.id.veh_back, 53);
        sViewsWithIds.put(com.dorlevex.R.id.uploadVehImageBackBtn, 54);
        sViewsWithIds.put(com.dorlevex.R.id.tilAxleCount, 55);
        sViewsWithIds.put(com.dorlevex.R.id.etAxleCount, 56);
        sViewsWithIds.put(com.dorlevex.R.id.tilWeight, 57);
        sViewsWithIds.put(com.dorlevex.R.id.etWeight, 58);
        sViewsWithIds.put(com.dorlevex.R.id.group_tag_details, 59);
        sViewsWithIds.put(com.dorlevex.R.id.tv_suggested_tag, 60);
        sViewsWithIds.put(com.dorlevex.R.id.ll_taltazo, 61);
        sViewsWithIds.put(com.dorlevex.R.id.tag_color_tv, 62);
        sViewsWithIds.put(com.dorlevex.R.id.tag_class_tv, 63);
        sViewsWithIds.put(com.dorlevex.R.id.et_tag_id, 64);
        sViewsWithIds.put(com.dorlevex.R.id.btn_scan, 65);
        sViewsWithIds.put(com.dorlevex.R.id.btn_back, 66);
    }

    public VehicleDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 67, sIncludes, sViewsWithIds));
    }

    private VehicleDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 5 reserves the five slots used by updateLiveDataRegistration. The
        // argument list is positional, so its order must match the base class constructor exactly,
        // with each index picking one mapped view.
        super(bindingComponent, view, 5,
                (Button) bindings[66], (Button) bindings[65], (Button) bindings[6],
                (AppCompatButton) bindings[1], (MaterialTextView) bindings[56], (EditText) bindings[64],
                (MaterialTextView) bindings[58], (Group) bindings[4], (Group) bindings[5],
                (Group) bindings[59], (Guideline) bindings[9], (Guideline) bindings[10],
                (Guideline) bindings[11], (Guideline) bindings[12], (Guideline) bindings[13],
                (AppCompatImageView) bindings[42], (LinearLayout) bindings[61], (AppCompatImageView) bindings[36],
                (MaterialTextView) bindings[34], (MaterialTextView) bindings[35], (AppCompatImageView) bindings[31],
                (MaterialTextView) bindings[29], (MaterialTextView) bindings[40], (AppCompatButton) bindings[37],
                (AppCompatButton) bindings[32], (MaterialTextView) bindings[51], (MaterialTextView) bindings[46],
                (AppCompatButton) bindings[2], (NestedScrollView) bindings[8], (AppCompatTextView) bindings[63],
                (AppCompatTextView) bindings[62], (MaterialTextView) bindings[55], (MaterialTextView) bindings[57],
                (Toolbar) bindings[7], (TextView) bindings[14], (TextView) bindings[20],
                (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[15],
                (MaterialTextView) bindings[3], (TextView) bindings[60], (TextView) bindings[22],
                (TextView) bindings[24], (TextView) bindings[21], (TextView) bindings[23],
                (TextView) bindings[17], (TextView) bindings[19], (MaterialTextView) bindings[52],
                (MaterialTextView) bindings[27], (MaterialTextView) bindings[47], (TextView) bindings[38],
                (MaterialTextView) bindings[41], (TextView) bindings[44], (TextView) bindings[26],
                (MaterialTextView) bindings[30], (AppCompatButton) bindings[43], (AppCompatButton) bindings[54],
                (AppCompatButton) bindings[49], (AppCompatImageView) bindings[53], (AppCompatImageView) bindings[48],
                (View) bindings[25], (View) bindings[39], (View) bindings[33],
                (View) bindings[28], (View) bindings[50], (View) bindings[45]);
        // Tags on the seven tagged views are cleared after mapping, and setRootTag links the root
        // view back to this binding.
        this.tertiaryButton.setTag(null);
        this.confirmButton.setTag(null);
        this.contentGroup.setTag(null);
        this.detailGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionThree.setTag(null);
        this.headerText.setTag(null);
        setRootTag(view);
        tagClickCallback = new callback.InvokeCallback(this, 1);
        // Runs last so the first executeBindings sees bit 64 and evaluates every expression,
        // including the click listener.
        invalidateAll();
    }

    /**
     * Called for slot 2, which executeBindings registers to getContentVisible(); a value change
     * (fieldId 0) sets bit 4 so that both groups are refreshed.
     */
    private boolean onChangeTagDetailsFlag(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, registered to getHeaderVisible(); sets bit 2, which refreshes the visibility of
     * actionThree and headerText.
     */
    private boolean onChangeInsuranceFlag(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, registered to getConfirmVisible(); sets bit 16, which refreshes only the confirm
     * button's visibility.
     */
    private boolean onChangeVehiclePhotoFlag(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, registered to getTertiaryButtonEnabled(); sets bit 1, which re-reads the flag and
     * reapplies the tertiary button's enabled state and tint.
     */
    private boolean onChangeRcFrontFlag(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, registered to getConfirmEnabled(); sets bit 8, which refreshes only the confirm
     * button's enabled state.
     */
    private boolean onChangeRcBackFlag(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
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
            // Bit 64 is part of every mask in executeBindings, so a full invalidation re-reads all
            // five LiveData values and is the only bit that reattaches the click listener.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot. Each handler returns true only for fieldId 0, and a true result
        // makes the framework request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeRcFrontFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeInsuranceFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeTagDetailsFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeRcBackFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeVehiclePhotoFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21 is handled; any other id returns false and changes nothing.
        if (21 == variableId) {
            setViewModel((MideMexViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    @Override
    public final Unit _internalCallbackInvoke(int sourceId) {
        // The view model is read when the click arrives, so the click is ignored if none is set;
        // returning null satisfies the Unit return type.
        MideMexViewModel _viewModel = this.viewModel;
        if (_viewModel != null) {
            _viewModel.onTertiaryButtonClick();
        }
        return null;
    }

    public void setViewModel(@Nullable MideMexViewModel viewModel) {
        // Bit 32 is in all five masks, so a new view model makes executeBindings fetch each
        // LiveData again and move the observers in slots 0 to 4 onto it. The click listener is not
        // reattached.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a LiveData change during this pass sets
            // fresh bits and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MideMexViewModel viewModel = this.viewModel;
        // These defaults are not written to any view when a section's bit is clear, because each
        // view update below tests the same mask as the block that computes its value.
        boolean tertiaryButtonEnabled = false;
        int tertiaryButtonTint = 0;
        int headerVisibility = 0;
        int contentVisibility = 0;
        boolean confirmButtonEnabled = false;
        int confirmButtonVisibility = 0;
        // 0x7f is the union of all seven input bits. Each inner block tests its own slot bit plus
        // 32 and 64; for slot 0, for example, 0x61 = 64 + 32 + 1.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> tertiaryButtonEnabledLiveData = null;
                if (viewModel != null) {
                    tertiaryButtonEnabledLiveData = viewModel.getTertiaryButtonEnabled();
                }
                // Registers an observer on the current LiveData in slot 0 and drops any earlier
                // one; with a null view model the slot is left unobserved.
                updateLiveDataRegistration(0, tertiaryButtonEnabledLiveData);

                // safeUnbox turns a missing LiveData or a null value into false, so the button
                // starts disabled.
                tertiaryButtonEnabled = ViewDataBinding.safeUnbox((tertiaryButtonEnabledLiveData != null) ? tertiaryButtonEnabledLiveData.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (tertiaryButtonEnabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The colour is resolved against the button's context: R.color.header when the
                // button is enabled, R.color.color_e7e8e8 otherwise.
                tertiaryButtonTint = ViewDataBinding.getColorFromResource(this.tertiaryButton,
                        tertiaryButtonEnabled ? com.dorlevex.R.color.header : com.dorlevex.R.color.color_e7e8e8);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> headerVisibleLiveData = null;
                if (viewModel != null) {
                    headerVisibleLiveData = viewModel.getHeaderVisible();
                }
                updateLiveDataRegistration(1, headerVisibleLiveData);

                boolean headerVisible = ViewDataBinding.safeUnbox((headerVisibleLiveData != null) ? headerVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (headerVisible) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Hidden views use GONE rather than INVISIBLE, so they give up their layout space.
                headerVisibility = headerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> contentVisibleLiveData = null;
                if (viewModel != null) {
                    contentVisibleLiveData = viewModel.getContentVisible();
                }
                updateLiveDataRegistration(2, contentVisibleLiveData);

                boolean contentVisible = ViewDataBinding.safeUnbox((contentVisibleLiveData != null) ? contentVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (contentVisible) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                contentVisibility = contentVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Boolean> confirmEnabledLiveData = null;
                if (viewModel != null) {
                    confirmEnabledLiveData = viewModel.getConfirmEnabled();
                }
                updateLiveDataRegistration(3, confirmEnabledLiveData);

                // Only the enabled state is derived here; whether the button is shown comes
                // separately from slot 4.
                confirmButtonEnabled = ViewDataBinding.safeUnbox((confirmEnabledLiveData != null) ? confirmEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> confirmVisibleLiveData = null;
                if (viewModel != null) {
                    confirmVisibleLiveData = viewModel.getConfirmVisible();
                }
                updateLiveDataRegistration(4, confirmVisibleLiveData);

                boolean confirmVisible = ViewDataBinding.safeUnbox((confirmVisibleLiveData != null) ? confirmVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (confirmVisible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                confirmButtonVisibility = confirmVisible ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // setBackgroundTintList exists on View only from API 21, so on older builds the tint
            // is skipped and only the enabled state changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.tertiaryButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tertiaryButtonTint));
            }
            this.tertiaryButton.setEnabled(tertiaryButtonEnabled);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full invalidation (bit 64), so a new view model keeps the same
            // listener, which reads this.viewModel at click time anyway.
            this.tertiaryButton.setOnClickListener(v -> tagClickCallback.invoke());
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.confirmButton.setEnabled(confirmButtonEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Both groups follow the same slot 2 flag; as ConstraintLayout Groups, their
            // visibility also applies to the views they reference.
            this.contentGroup.setVisibility(contentVisibility);
            this.detailGroup.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // actionThree and headerText share the slot 1 flag, so here they are shown or hidden
            // together.
            this.actionThree.setVisibility(headerVisibility);
            this.headerText.setVisibility(headerVisibility);
        }
    }

}
