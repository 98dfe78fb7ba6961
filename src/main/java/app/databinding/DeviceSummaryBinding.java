/*
 * Looks up 37 views of a device summary layout by id, plus its root ConstraintLayout, and hands
 * the 37 to the superclass constructor. Beyond that lookup it keeps only a dirty flag. It observes
 * no data, has no variables, and its executeBindings writes nothing to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class DeviceSummaryBinding extends InventoriesTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Each id gets a fixed slot from 1 to 37 in the 38-slot array that mapBindings fills; slot
        // 0 is the root. Adding a view means adding an entry here, raising the 38 in the
        // constructor and passing the new slot to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.totalDevices, 2);
        sViewsWithIds.put(R.id.textView6, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.viewDevices, 5);
        sViewsWithIds.put(R.id.tvStickerCount, 6);
        sViewsWithIds.put(R.id.tvDeviceCount, 7);
        sViewsWithIds.put(R.id.iv1stMonth, 8);
        sViewsWithIds.put(R.id.tvMonth1, 9);
        sViewsWithIds.put(R.id.tv1stMonthCount, 10);
        sViewsWithIds.put(R.id.tvPenaltyMonth1, 11);
        sViewsWithIds.put(R.id.iv2ndMonth, 12);
        sViewsWithIds.put(R.id.tvMonth2, 13);
        sViewsWithIds.put(R.id.tv2ndMonthCount, 14);
        sViewsWithIds.put(R.id.tvPenaltyMonth2, 15);
        sViewsWithIds.put(R.id.iv3rdMonth, 16);
        sViewsWithIds.put(R.id.tvMonth3, 17);
        sViewsWithIds.put(R.id.tv3rdMonthCount, 18);
        sViewsWithIds.put(R.id.tvPenaltyMonth3, 19);
        sViewsWithIds.put(R.id.iv4thMonth, 20);
        sViewsWithIds.put(R.id.tvMonth4, 21);
        sViewsWithIds.put(R.id.tv4thMonthCount, 22);
        sViewsWithIds.put(R.id.tvPenaltyMonth4, 23);
        sViewsWithIds.put(R.id.iv5thMonth, 24);
        sViewsWithIds.put(R.id.tvMonth5, 25);
        sViewsWithIds.put(R.id.tv5thMonthCount, 26);
        sViewsWithIds.put(R.id.tvPenaltyMonth5, 27);
        sViewsWithIds.put(R.id.tvMsg, 28);
        sViewsWithIds.put(R.id.ais_device_count, 29);
        sViewsWithIds.put(R.id.ais_tv, 30);
        sViewsWithIds.put(R.id.non_ais_device_count, 31);
        sViewsWithIds.put(R.id.non_ais_tv, 32);
        sViewsWithIds.put(R.id.faulty_device_count, 33);
        sViewsWithIds.put(R.id.faulty_tv, 34);
        sViewsWithIds.put(R.id.lost_device_count, 35);
        sViewsWithIds.put(R.id.lost_tv, 36);
        sViewsWithIds.put(R.id.textView, 37);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public DeviceSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 38 must cover every slot used in sViewsWithIds, which here is 37 plus the
        // root's slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private DeviceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered alphabetically by view id name, not by slot, to match the
        // superclass parameters. ais_device_count (slot 29) comes first, ais_tv (30) second and
        // cardView (1) third. Slot 4 is passed as a plain View and slot 1 as a CardView. A view of
        // another type at any slot makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[29], (TextView) bindings[30], (CardView) bindings[1], (TextView) bindings[33], (TextView) bindings[34], (ImageView) bindings[8], (ImageView) bindings[12], (ImageView) bindings[16], (ImageView) bindings[20], (ImageView) bindings[24], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[37], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[18], (TextView) bindings[22], (TextView) bindings[26], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[19], (TextView) bindings[23], (TextView) bindings[27], (TextView) bindings[6], (View) bindings[4], (TextView) bindings[5]);
        // The root is not passed to the superclass. It is kept here so that its mapping tag can be
        // cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root. invalidateAll then sets the flag to 1 and schedules
        // the rebind that clears it.
        setRootTag(root);invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is updated here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
