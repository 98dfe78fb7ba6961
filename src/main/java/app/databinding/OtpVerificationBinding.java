/*
 * Concrete binding for a one-time-code screen with an icon, headers, a mobile number text and
 * change button, a PinView for the code, timer and resend texts, a submit button and a version
 * label, all located by id. It takes one variable, an OtpModel, which is stored in the inherited
 * viewModel field without marking anything dirty. executeBindings only clears the mask, so a
 * binding pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;
import com.chaos.view.PinView;

import login.otp.OtpModel;

public class OtpVerificationBinding extends PinEntryBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Eleven ids fill slots 1 to 11; slot 0 is the root, hence the 12 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_icon, 1);
        viewIdMap.put(R.id.tv_top_header, 2);
        viewIdMap.put(R.id.tv_enter_otp_subheader, 3);
        viewIdMap.put(R.id.tvMob, 4);
        viewIdMap.put(R.id.btnChangeMobile, 5);
        viewIdMap.put(R.id.edt_otp_val, 6);
        viewIdMap.put(R.id.tv_didnt_receive_otp, 7);
        viewIdMap.put(R.id.tvOtpTimer, 8);
        viewIdMap.put(R.id.tvResend, 9);
        viewIdMap.put(R.id.submitOTP, 10);
        viewIdMap.put(R.id.tvVersion, 11);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public OtpVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                includes, viewIdMap));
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
            // 0x2 is the full-invalidation bit; no view depends on it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the only variable id handled; other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (13 == variableId) {
            setOtpModel((OtpModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOtpModel(OtpModel otpModel) {
        // Sets no dirty bit and requests no rebind, so assigning a new model leaves the views
        // untouched.
        this.viewModel = otpModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private OtpVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: slot 5 (btnChangeMobile) comes first,
        // slot 6 (edt_otp_val) second as the PinView, and the other slots follow.
        super(bindingComponent, root, 0,
                (ImageButton) bindings[5],
                (PinView) bindings[6],
                (ImageView) bindings[1],
                (Button) bindings[10],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[11]);
        // -1 marks every bit pending until invalidateAll narrows the mask to 0x2.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the marker mapBindings used; setRootTag then records this
        // binding on the root so it can be found from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
