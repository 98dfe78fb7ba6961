/*
 * Binds the tag details form, which has a toolbar, a call icon, a scroll area and five guidelines.
 * It also has operator, vehicle and existing tag texts, new tag inputs with a scan button, RC and
 * insurance images with their labels, and a submit button. The public constructor collects
 * thirty-five slots with mapBindings. The private one casts them by type and hands them to
 * TagDetailsBindingBase in that class's parameter order. One variable is accepted, id 21, and its
 * setter stores a MideMexViewModel in the base class field viewModel. executeBindings writes no
 * views, so the class mainly gives typed access to the widgets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import midemex.MideMexViewModel;

public class TagDetailsBinding extends TagDetailsBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so the thirty-four id'd views take slots 1 to 34.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_call, 2);
    sViewsWithIds.put(R.id.scroll, 3);
    sViewsWithIds.put(R.id.guideline1, 4);
    sViewsWithIds.put(R.id.guideline2, 5);
    sViewsWithIds.put(R.id.guideline3, 6);
    sViewsWithIds.put(R.id.guideline4, 7);
    sViewsWithIds.put(R.id.guideline5, 8);
    sViewsWithIds.put(R.id.tvConfirmedText, 9);
    sViewsWithIds.put(R.id.tvEdit, 10);
    sViewsWithIds.put(R.id.tv_operator_details, 11);
    sViewsWithIds.put(R.id.tv_op_number, 12);
    sViewsWithIds.put(R.id.tv_veh_number, 13);
    sViewsWithIds.put(R.id.tv_op_number1, 14);
    sViewsWithIds.put(R.id.tv_veh_number1, 15);
    sViewsWithIds.put(R.id.tv_existing_tag, 16);
    sViewsWithIds.put(R.id.tv_tag_id, 17);
    sViewsWithIds.put(R.id.tv_tag_class, 18);
    sViewsWithIds.put(R.id.tv_tag_id1, 19);
    sViewsWithIds.put(R.id.tv_tag_class1, 20);
    sViewsWithIds.put(R.id.view, 21);
    sViewsWithIds.put(R.id.tv_new_tag_details, 22);
    sViewsWithIds.put(R.id.et_tag_id, 23);
    sViewsWithIds.put(R.id.btn_scan, 24);
    sViewsWithIds.put(R.id.et_tag_class, 25);
    sViewsWithIds.put(R.id.tv_vehicle_rc, 26);
    sViewsWithIds.put(R.id.rc_front, 27);
    sViewsWithIds.put(R.id.rc_back, 28);
    sViewsWithIds.put(R.id.tv_rc_front, 29);
    sViewsWithIds.put(R.id.tv_rc_back, 30);
    sViewsWithIds.put(R.id.tv_vehicle_insurance, 31);
    sViewsWithIds.put(R.id.insurance, 32);
    sViewsWithIds.put(R.id.tv_insurance, 33);
    sViewsWithIds.put(R.id.btn_submit, 34);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public TagDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 35 is the root plus the thirty-four id'd views; a slot number above 34 would be out of
    // bounds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }

  private TagDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor, not the slot numbers. For example, slot 24 (the scan
    // button) is passed first and slot 34 (the submit button) second.
    super(bindingComponent, root, 0
        , (Button) bindings[24]
        , (Button) bindings[34]
        , (TextView) bindings[25]
        , (AppCompatEditText) bindings[23]
        , (Guideline) bindings[4]
        , (Guideline) bindings[5]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (Guideline) bindings[8]
        , (AppCompatImageView) bindings[32]
        , (ImageView) bindings[2]
        , (AppCompatImageView) bindings[28]
        , (AppCompatImageView) bindings[27]
        , (NestedScrollView) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[33]
        , (TextView) bindings[22]
        , (TextView) bindings[12]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        , (TextView) bindings[30]
        , (TextView) bindings[29]
        , (TextView) bindings[18]
        , (TextView) bindings[20]
        , (TextView) bindings[17]
        , (TextView) bindings[19]
        , (TextView) bindings[13]
        , (TextView) bindings[15]
        , (TextView) bindings[31]
        , (TextView) bindings[26]
        , (View) bindings[21]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the root's tag removes the data binding marker once the root sits in slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit, and no other bit is set anywhere in this class.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 21 is accepted, and the value is cast to MideMexViewModel, so a
    // different type throws ClassCastException.
    if (21 == variableId) {
      setDetails((MideMexViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDetails(@Nullable MideMexViewModel Details) {
    // Only the field is written. This setter sets no dirty bit, sends no notification and requests
    // no rebind.
    this.viewModel = Details;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, because no view depends on them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
