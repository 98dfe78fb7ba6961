// Written for the build: binding of activity_forgot_password (the mapper's name), in the form of the generated siblings.
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Binding for the forgot-password screen: it maps ten views and binds no values to them.
 */
public class ActivityForgotPasswordBinding extends ImeiEntryBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btn_back, 1);
        viewIdMap.put(R.id.btn_change_password, 2);
        viewIdMap.put(R.id.btn_send_otp, 3);
        viewIdMap.put(R.id.et_otp, 4);
        viewIdMap.put(R.id.et_password, 5);
        viewIdMap.put(R.id.et_confirm_password, 6);
        viewIdMap.put(R.id.et_phone_num, 7);
        viewIdMap.put(R.id.btn_verify_otp, 8);
        viewIdMap.put(R.id.tv_change_number, 9);
        viewIdMap.put(R.id.tv_otp_message, 10);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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

    private ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[2],
                (Button) bindings[3],
                (EditText) bindings[4],
                (EditText) bindings[5],
                (EditText) bindings[6],
                (EditText) bindings[7],
                (Button) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10]);
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
