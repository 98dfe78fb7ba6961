/*
 * Binds a request card built from a card view, nested linear and relative layouts, many text
 * views, a call icon and two buttons, with no data variables. The public constructor maps 27 slots
 * of the inflated hierarchy. The private constructor casts each slot to the type the parent's
 * constructor expects and passes them in that parameter order, and then a first bind pass is
 * scheduled. The dirty-flag methods only track whether that pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class RequestCardBinding extends CardViewRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Ids take slots 1 to 26, and the root, a LinearLayout, is slot 0, which is why 27 slots
        // are requested. Any id added to this map needs a new slot here and a larger count below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.card_view_request, 1);
        viewIdMap.put(R.id.rl_installation_type, 2);
        viewIdMap.put(R.id.tv_type, 3);
        viewIdMap.put(R.id.tv_order_id, 4);
        viewIdMap.put(R.id.tv_avail, 5);
        viewIdMap.put(R.id.llPackageName, 6);
        viewIdMap.put(R.id.tvPackageName, 7);
        viewIdMap.put(R.id.tv_name, 8);
        viewIdMap.put(R.id.iv_call, 9);
        viewIdMap.put(R.id.tv_location, 10);
        viewIdMap.put(R.id.tvAddress, 11);
        viewIdMap.put(R.id.tv_remaining, 12);
        viewIdMap.put(R.id.llDeviceDetails, 13);
        viewIdMap.put(R.id.tv_device_details, 14);
        viewIdMap.put(R.id.relayll, 15);
        viewIdMap.put(R.id.tvRelay, 16);
        viewIdMap.put(R.id.llPendingPayment, 17);
        viewIdMap.put(R.id.tvPendingPayment, 18);
        viewIdMap.put(R.id.tagClassll, 19);
        viewIdMap.put(R.id.tvTagClass, 20);
        viewIdMap.put(R.id.bankName, 21);
        viewIdMap.put(R.id.tvBankName, 22);
        viewIdMap.put(R.id.tvDisclaimer, 23);
        viewIdMap.put(R.id.llButtons, 24);
        viewIdMap.put(R.id.btnCall, 25);
        viewIdMap.put(R.id.btnStatus, 26);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public RequestCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewIdMap));
    }
    private RequestCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list, not slot order. Slot 21, the bank name
        // row, comes first, then the call and status buttons at 25 and 26, then the card at 1.
        // Most entries are LinearLayout or TextView, so a reordered pair of the same type would
        // compile and wire the wrong view; slot 2 is the only RelativeLayout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.Button) bindings[25]
                , (android.widget.Button) bindings[26]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is cast to LinearLayout to match the root's type. Its tag is then cleared, and
        // the root is tagged with this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Once it is set, hasPendingBindings stays true until the
                // next pass clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass binds nothing and only resets the flags to 0.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
