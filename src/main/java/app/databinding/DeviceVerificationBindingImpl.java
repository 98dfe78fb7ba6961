/*
 * Binds the device verification form to the fields of FormScreenBinding. The constructor maps the
 * view tree into 18 slots, passes 17 of them to the parent by type and keeps slot 0, the root
 * ConstraintLayout, in a local field. There are no variables or observed fields, so mDirtyFlags is
 * the only state. invalidateAll sets it to 0x1, and executeBindings simply clears it, which ends
 * the pending state without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DeviceVerificationBindingImpl extends FormScreenBinding {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 17 all have id entries, so every child view is found by id. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dorlevex.R.id.back, 1);
        sViewsWithIds.put(com.dorlevex.R.id.header, 2);
        sViewsWithIds.put(com.dorlevex.R.id.deviceVerifiedCount, 3);
        sViewsWithIds.put(com.dorlevex.R.id.expand, 4);
        sViewsWithIds.put(com.dorlevex.R.id.labelIMEI, 5);
        sViewsWithIds.put(com.dorlevex.R.id.labelVerification, 6);
        sViewsWithIds.put(com.dorlevex.R.id.rv_devicesVerified, 7);
        sViewsWithIds.put(com.dorlevex.R.id.imei, 8);
        sViewsWithIds.put(com.dorlevex.R.id.submit, 9);
        sViewsWithIds.put(com.dorlevex.R.id.textView14, 10);
        sViewsWithIds.put(com.dorlevex.R.id.scan, 11);
        sViewsWithIds.put(com.dorlevex.R.id.anotherDevice, 12);
        sViewsWithIds.put(com.dorlevex.R.id.imageView, 13);
        sViewsWithIds.put(com.dorlevex.R.id.warningLogo, 14);
        sViewsWithIds.put(com.dorlevex.R.id.extraDeviceMsg, 15);
        sViewsWithIds.put(com.dorlevex.R.id.btnCallToAdd, 16);
        sViewsWithIds.put(com.dorlevex.R.id.closePopup, 17);
    }
    // views
    private final ConstraintLayout mboundView0;

    /**
     * -1L marks a bind as pending from construction, and hasPendingBindings returns true until
     * executeBindings zeroes the word.
     */
    private long mDirtyFlags = -1L;
    
    public DeviceVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots cover indexes 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DeviceVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, which is why
        // slot 12 comes first. Reordering them would hand views to the wrong fields or fail a
        // cast.
        super(bindingComponent, root, 0
            ,(ConstraintLayout) bindings[12]
            ,(ImageView) bindings[1]
            ,(Button) bindings[16]
            ,(Button) bindings[17]
            ,(TextView) bindings[3]
            ,(ImageView) bindings[4]
            ,(TextView) bindings[15]
            ,(TextView) bindings[2]
            ,(ImageView) bindings[13]
            ,(EditText) bindings[8]
            ,(TextView) bindings[5]
            ,(TextView) bindings[6]
            ,(RecyclerView) bindings[7]
            ,(Button) bindings[11]
            ,(Button) bindings[9]
            ,(TextView) bindings[10]
            ,(TextView) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is applied to any view, so binding consists only of zeroing the flags under the
        // lock. After that, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
