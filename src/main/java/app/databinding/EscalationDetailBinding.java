/*
 * Binding for a detail screen of labelled text fields, image slots and dividers, none driven by
 * binding expressions. Forty views are found by layout id into slots 1 to 40 of a 41-entry array,
 * with slot 0 holding the root ConstraintLayout. The views are passed to
 * EscalationDetailBaseBinding in its parameter order, not slot order. The dirty-flag methods only
 * track whether a first pass is pending: invalidateAll sets one bit, and executeBindings clears it
 * and writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class EscalationDetailBinding extends EscalationDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id here fills the slot number given, from 1 to 40; adding a view means extending
        // this table, the slot count and the argument list together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.tv_oss, 3);
        sViewsWithIds.put(R.id.tv_vehicle, 4);
        sViewsWithIds.put(R.id.tv_vehicle_num, 5);
        sViewsWithIds.put(R.id.tv_escalation, 6);
        sViewsWithIds.put(R.id.tv_escalation_type, 7);
        sViewsWithIds.put(R.id.tv_escalation_dt, 8);
        sViewsWithIds.put(R.id.tv_escalation_date_time, 9);
        sViewsWithIds.put(R.id.tv_dept, 10);
        sViewsWithIds.put(R.id.tv_department, 11);
        sViewsWithIds.put(R.id.tv_loc, 12);
        sViewsWithIds.put(R.id.tv_location, 13);
        sViewsWithIds.put(R.id.tv_op_ph, 14);
        sViewsWithIds.put(R.id.tv_op_num, 15);
        sViewsWithIds.put(R.id.iv_op_num, 16);
        sViewsWithIds.put(R.id.tv_contact, 17);
        sViewsWithIds.put(R.id.tv_poc, 18);
        sViewsWithIds.put(R.id.iv_poc_num, 19);
        sViewsWithIds.put(R.id.tv_m_name, 20);
        sViewsWithIds.put(R.id.tv_teammate_name, 21);
        sViewsWithIds.put(R.id.tv_rel, 22);
        sViewsWithIds.put(R.id.tv_relay, 23);
        sViewsWithIds.put(R.id.tv_issue, 24);
        sViewsWithIds.put(R.id.tv_issue_reason, 25);
        sViewsWithIds.put(R.id.view, 26);
        sViewsWithIds.put(R.id.tv_vehicle_pic, 27);
        sViewsWithIds.put(R.id.iv_main_wire, 28);
        sViewsWithIds.put(R.id.iv_ground_wire, 29);
        sViewsWithIds.put(R.id.iv_full_device, 30);
        sViewsWithIds.put(R.id.iv_vehicle_front, 31);
        sViewsWithIds.put(R.id.iv_img5, 32);
        sViewsWithIds.put(R.id.iv_img6, 33);
        sViewsWithIds.put(R.id.iv_img7, 34);
        sViewsWithIds.put(R.id.iv_img8, 35);
        sViewsWithIds.put(R.id.iv_img9, 36);
        sViewsWithIds.put(R.id.iv_img10, 37);
        sViewsWithIds.put(R.id.tv_visit_require, 38);
        sViewsWithIds.put(R.id.tv_start_wire_check, 39);
        sViewsWithIds.put(R.id.view_bottom, 40);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    public EscalationDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 41 slots: forty id-mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private EscalationDetailBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slots are taken out of order: the twelve ImageViews come from slots 30, 29, 37, 32 to
        // 36, 28, 16, 19 and 31. A table entry pointing at a view of another type fails its cast
        // when the binding is built.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[38]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[40]
        );
        // The root is kept only here; it is not handed to the base binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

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
            // A single bit is enough because there are no variables or observed fields to
            // distinguish.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Local field count is 0, so no field change can mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit; no view is updated by this binding.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    
}
