/*
 * Binds the Aadhaar and PAN document form, whose root is a ScrollView, to the view fields held by
 * DeviceEntryBindingBase. The public constructor has mapBindings collect the views into a 23-slot
 * array using the indices in sViewsWithIds. The private constructor then casts each slot into the
 * base class's parameter order. Dirty flags control rebinding: invalidateAll sets a bit and
 * schedules a pass, hasPendingBindings reports any set bit, and executeBindings only clears the
 * bits, so no view is written from the model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import app.sticker.TaltazoViewModel;

public class AadhaarPanBinding extends DeviceEntryBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root ScrollView, so the
     * ids fill slots 1 to 22 and the array size passed to mapBindings is 23.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_aadhar, 1);
        sViewsWithIds.put(R.id.iv_aadhar_front, 2);
        sViewsWithIds.put(R.id.ib_remove_aadhar_front, 3);
        sViewsWithIds.put(R.id.group_aadhar_front, 4);
        sViewsWithIds.put(R.id.iv_a_f, 5);
        sViewsWithIds.put(R.id.tv_a_f, 6);
        sViewsWithIds.put(R.id.iv_aadhar_back, 7);
        sViewsWithIds.put(R.id.ib_remove_aadhar_back, 8);
        sViewsWithIds.put(R.id.group_aadhar_back, 9);
        sViewsWithIds.put(R.id.iv_a_b, 10);
        sViewsWithIds.put(R.id.tv_a_b, 11);
        sViewsWithIds.put(R.id.tvAadhaarNo, 12);
        sViewsWithIds.put(R.id.etAadhaarNo, 13);
        sViewsWithIds.put(R.id.tv_pan, 14);
        sViewsWithIds.put(R.id.iv_pan, 15);
        sViewsWithIds.put(R.id.ib_remove_pan, 16);
        sViewsWithIds.put(R.id.group_pan, 17);
        sViewsWithIds.put(R.id.iv_p, 18);
        sViewsWithIds.put(R.id.tv_p, 19);
        sViewsWithIds.put(R.id.tvPanNo, 20);
        sViewsWithIds.put(R.id.etPanNo, 21);
        sViewsWithIds.put(R.id.btn_submit_op_docs, 22);
    }
    // views
    private final ScrollView scrollView;

    public AadhaarPanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AadhaarPanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot numbers, so slot 22
        // (btn_submit_op_docs) comes first and slot 13 (etAadhaarNo) second; changing a slot
        // number means changing the matching cast here.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[22]
                , (AppCompatEditText) bindings[13]
                , (AppCompatEditText) bindings[21]
                , (Group) bindings[9]
                , (Group) bindings[4]
                , (Group) bindings[17]
                , (ImageButton) bindings[8]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[16]
                , (ImageView) bindings[10]
                , (ImageView) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (ImageView) bindings[18]
                , (AppCompatImageView) bindings[15]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[20]
        );
        this.scrollView = (ScrollView) bindings[0];
        // The root's tag is cleared once mapBindings has used it, then setRootTag attaches this
        // binding to the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the all-ones start value of mDirtyFlags is
        // replaced here by bit 0x2, and the first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the lock pairs with the writes in invalidateAll
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 1 is routed to setItem, and every other id returns false so the caller
            // knows it was not handled; a non-TaltazoViewModel value with id 1 throws
            // ClassCastException at the cast.
            if (1 == variableId) {
                setItem((TaltazoViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(TaltazoViewModel item) {
        // Only stores the model in the inherited field; no dirty bit is set and no rebind is
        // requested, so this call does not by itself schedule executeBindings.
        this.viewModel = item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit without touching any view, which keeps hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
