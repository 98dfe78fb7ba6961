/*
 * Concrete binding for the layout behind DeviceVerifyBinding: it maps seventeen id'd views plus
 * the ConstraintLayout root into an array and passes them to the base constructor. Several field
 * names differ from the ids they come from, so the constructor's index list is the only link
 * between the two. There is no data to bind; the class keeps only the dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class DeviceVerifyBindingImpl extends DeviceVerifyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Example of the name gap: id btnCallToAdd (slot 16) becomes addDevicesButton, imageView (slot
   * 13) warningLogoImage, warningLogo (slot 14) warningText and textView14 (slot 10)
   * sectionTitleText.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.deviceVerifiedCount, 3);
    sViewsWithIds.put(R.id.expand, 4);
    sViewsWithIds.put(R.id.labelIMEI, 5);
    sViewsWithIds.put(R.id.labelVerification, 6);
    sViewsWithIds.put(R.id.rv_devicesVerified, 7);
    sViewsWithIds.put(R.id.imei, 8);
    sViewsWithIds.put(R.id.submit, 9);
    sViewsWithIds.put(R.id.textView14, 10);
    sViewsWithIds.put(R.id.scan, 11);
    sViewsWithIds.put(R.id.anotherDevice, 12);
    sViewsWithIds.put(R.id.imageView, 13);
    sViewsWithIds.put(R.id.warningLogo, 14);
    sViewsWithIds.put(R.id.extraDeviceMsg, 15);
    sViewsWithIds.put(R.id.btnCallToAdd, 16);
    sViewsWithIds.put(R.id.closePopup, 17);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DeviceVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots: the root plus the seventeen listed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private DeviceVerifyBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Argument order follows DeviceVerifyBinding's constructor, not slot order, e.g. slot 12 goes
    // to anotherDeviceLayout first.
    super(bindingComponent, root, 0
      
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.Button) bindings[16]
      , (android.widget.Button) bindings[17]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[2]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.EditText) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.Button) bindings[11]
      , (android.widget.Button) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[14]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root so it can be fetched from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    // Runs after the lock is released, so the monitor isn't held while the rebind is scheduled.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts every id without storing anything.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false since no observable fields were registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so the pass only resets the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
