/*
 * Fills a status dialog from a HulkFullStatusDialogRequiredData: eight views take their text or
 * visibility from the data, and the rest are only located. setDialogData stores the data, sets
 * dirty bit 0x2 and requests a rebind; invalidateAll sets bit 0x4 and does the same.
 * executeBindings snapshots the bits and reads each getter once. Each text view is shown when its
 * string is non-null and set to GONE otherwise, while the icon and button follow Boolean flags.
 * setLabel stores a title string without triggering any of this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;
import com.dorlevex.common.successPopUp.bean.HulkFullStatusDialogRequiredData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusDialogBinding extends FullStatusDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only slots 9 to 12 come from ids; slots 1 to 8 are the views that carry bound expressions,
     * which mapBindings finds by their binding tags, and slot 0 is the root, for 13 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.upView, 9);
        sViewsWithIds.put(R.id.Guideline, 10);
        sViewsWithIds.put(R.id.ivImage, 11);
        sViewsWithIds.put(R.id.view, 12);
    }

    // views
    private final ConstraintLayout root;

    public StatusDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StatusDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots in its own order, starting with the guideline at slot 10 and the
        // button at slot 8, and ending with the two plain views at slots 9 and 12.
        super(bindingComponent, root, 0
                , (Guideline) bindings[10]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[11]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[5]
                , (View) bindings[9]
                , (View) bindings[12]
        );
        // Each view that receives bound data has its binding tag cleared here, after the base
        // class holds its reference.
        this.okButton.setTag(null);
        this.iconImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.detailView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Bit 0x4 falls inside the 0x6 mask, so the first pass runs even before any dialog data is
        // set; with null data that pass hides all eight bound views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 10 routes to setLabel and id 6 to setDialogData, and other ids return false; a
            // value of the wrong type for either id throws ClassCastException.
            if (10 == variableId) {
                setLabel((String) variable);
            }
            else if (6 == variableId) {
                setDialogData((HulkFullStatusDialogRequiredData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDialogData(HulkFullStatusDialogRequiredData dialogData) {
        // Bit 0x2 marks the data as changed; notifyPropertyChanged(6) uses the same id that
        // setVariable accepts for this value, and requestRebind schedules executeBindings.
        this.dialogData = dialogData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setLabel(String item) {
        // Only the inherited field changes: no bit is set, and executeBindings never reads
        // titleText, so the label does not affect any view here.
        this.titleText = item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear are one locked step, so a setDialogData arriving during the pass sets
            // bits that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0 so that a null dialogData leaves every view with null text,
        // and the visibility values below then resolve to GONE.
        String dialogDataButtonText = null;
        java.lang.Boolean dialogDataShowButton = null;
        java.lang.Boolean dialogDataShowIcon = null;
        String dialogDataError = null;
        String dialogDataMessage = null;
        String dialogDataDetail = null;
        String dialogDataSubtitle = null;
        String dialogDataFooter = null;
        String dialogDataAction = null;
        int dialogDataShowButtonVisibleGone = 0;
        int dialogDataShowIconVisibleGone = 0;
        int dialogDataErrorVisibleGone = 0;
        int dialogDataMessageVisibleGone = 0;
        int dialogDataDetailVisibleGone = 0;
        int dialogDataSubtitleVisibleGone = 0;
        int dialogDataFooterVisibleGone = 0;
        int dialogDataActionVisibleGone = 0;
        // Read once into a local so every getter in this pass uses the same object, even if
        // setDialogData replaces the field meanwhile.
        HulkFullStatusDialogRequiredData dialogData = this.dialogData;

        // Mask 0x6 matches after setDialogData (0x2) or invalidateAll (0x4); bit 0x1 is set
        // nowhere in the shown code, so text and visibility are recomputed only after one of those
        // two calls.
        if ((dirtyFlags & 0x6L) != 0) {

                if (dialogData != null) {
                    dialogDataSubtitle = dialogData.getSubMsgText();
                    dialogDataError = dialogData.getErrorMsg();
                    dialogDataShowIcon = dialogData.getCrossVisibility();
                    dialogDataDetail = dialogData.getDetailsValue1();
                    dialogDataAction = dialogData.getVehicleNum();
                    dialogDataShowButton = dialogData.getBtnVisibility();
                    dialogDataFooter = dialogData.getDetailsValue2();
                    dialogDataButtonText = dialogData.getBtnTitle();
                    dialogDataMessage = dialogData.getTitle();
                }

                // Null tests decide visibility, so an empty string is non-null and still shows its
                // view.
                boolean dialogDataSubtitleJavaLangObjectNull = (dialogDataSubtitle) != (null);
                boolean dialogDataErrorJavaLangObjectNull = (dialogDataError) != (null);
                // safeUnbox turns a null Boolean into false, so a missing icon or button flag
                // hides that view.
                boolean dialogDataShowIconTrueFalse = ViewDataBinding.safeUnbox(dialogDataShowIcon);
                boolean dialogDataDetailJavaLangObjectNull = (dialogDataDetail) != (null);
                boolean dialogDataActionJavaLangObjectNull = (dialogDataAction) != (null);
                boolean dialogDataShowButtonTrueFalse = ViewDataBinding.safeUnbox(dialogDataShowButton);
                boolean dialogDataFooterJavaLangObjectNull = (dialogDataFooter) != (null);
                boolean dialogDataMessageJavaLangObjectNull = (dialogDataMessage) != (null);
            // Each check records its outcome as one of a pair of bits in the local dirtyFlags
            // copy, for example 0x10 for a present subtitle and 0x8 for a missing one; mDirtyFlags
            // itself is untouched.
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataSubtitleJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataErrorJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataShowIconTrueFalse) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataDetailJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataActionJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataShowButtonTrueFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataFooterJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dialogDataMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // Example: data whose getErrorMsg() returns a string and whose getSubMsgText()
                // returns null gives titleView VISIBLE and subtitleView GONE, with bits 0x400 and
                // 0x8 set in the local copy.
                dialogDataSubtitleVisibleGone = ((dialogDataSubtitleJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                dialogDataErrorVisibleGone = ((dialogDataErrorJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                dialogDataShowIconVisibleGone = ((dialogDataShowIconTrueFalse) ? (View.VISIBLE) : (View.GONE));
                dialogDataDetailVisibleGone = ((dialogDataDetailJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                dialogDataActionVisibleGone = ((dialogDataActionJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                dialogDataShowButtonVisibleGone = ((dialogDataShowButtonTrueFalse) ? (View.VISIBLE) : (View.GONE));
                dialogDataFooterVisibleGone = ((dialogDataFooterJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                dialogDataMessageVisibleGone = ((dialogDataMessageJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // All eight views are written on every qualifying pass, including null text for hidden
        // ones, so a view hidden earlier becomes visible again once its value is non-null.
        if ((dirtyFlags & 0x6L) != 0) {

            // The button's text comes from getBtnTitle() and its visibility from
            // getBtnVisibility(); they are set independently, so a title paired with a false or
            // null flag stays hidden.
            TextViewBindingAdapter.setText(this.okButton, dialogDataButtonText);
            this.okButton.setVisibility(dialogDataShowButtonVisibleGone);
            this.iconImage.setVisibility(dialogDataShowIconVisibleGone);
            // titleView shows the error message, not getTitle(); the value of getTitle() goes to
            // messageView below.
            TextViewBindingAdapter.setText(this.titleView, dialogDataError);
            this.titleView.setVisibility(dialogDataErrorVisibleGone);
            TextViewBindingAdapter.setText(this.messageView, dialogDataMessage);
            this.messageView.setVisibility(dialogDataMessageVisibleGone);
            TextViewBindingAdapter.setText(this.detailView, dialogDataDetail);
            this.detailView.setVisibility(dialogDataDetailVisibleGone);
            TextViewBindingAdapter.setText(this.subtitleView, dialogDataSubtitle);
            this.subtitleView.setVisibility(dialogDataSubtitleVisibleGone);
            TextViewBindingAdapter.setText(this.footerView, dialogDataFooter);
            this.footerView.setVisibility(dialogDataFooterVisibleGone);
            TextViewBindingAdapter.setText(this.actionView, dialogDataAction);
            this.actionView.setVisibility(dialogDataActionVisibleGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
