/*
 * Binds the time slot sheet and sends clicks from its cancel, confirm and reschedule buttons and
 * its back icon to an OrderStatusBottomSheet.ActionHandler. Setting variable ID 9 stores the
 * handler through setViewModel, sets flag bit 0 and requests a rebind. executeBindings attaches
 * the four click callbacks whenever bit 1 is set by invalidateAll. Each callback carries its own
 * source ID, and onClick uses a switch on that ID to pick which handler method to call, reading
 * the handler at click time. The instance lock guards the shared flag word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import callback.ActionClickListener;

public class TimeSlotSelectionBinding extends TimeSlotBaseBinding implements ActionClickListener.ClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 13 come from view IDs. Slots 1 to 4, which are the four clickable views, are
    // found through their binding tags instead.
    sViewsWithIds.put(R.id.tvHeader, 5);
    sViewsWithIds.put(R.id.tvDisclaimer, 6);
    sViewsWithIds.put(R.id.tvOrderStatusTitle, 7);
    sViewsWithIds.put(R.id.ivLocation, 8);
    sViewsWithIds.put(R.id.tvLocation, 9);
    sViewsWithIds.put(R.id.ivDate, 10);
    sViewsWithIds.put(R.id.tvDate, 11);
    sViewsWithIds.put(R.id.rvTimeSlots, 12);
    sViewsWithIds.put(R.id.progressBar, 13);
  }
  // views
  private final ConstraintLayout mboundView0;
  private final android.view.View.OnClickListener mRescheduleCallback;
  private final android.view.View.OnClickListener mConfirmCallback;
  private final android.view.View.OnClickListener mCancelCallback;
  private final android.view.View.OnClickListener mBackCallback;

  public TimeSlotSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots cover the root plus slots 1 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private TimeSlotSelectionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows TimeSlotBaseBinding's parameters. For example, slot 2 becomes
    // cancelButton, slot 4 becomes confirmButton and slot 3 becomes rescheduleButton.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[2]
      , (android.widget.Button) bindings[4]
      , (android.widget.Button) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (android.widget.ProgressBar) bindings[13]
      , (androidx.recyclerview.widget.RecyclerView) bindings[12]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[7]
      );
    // Clears the tags that let mapBindings find these four views, which have no mapped IDs.
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.rescheduleButton.setTag(null);
    this.backImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mRescheduleCallback = new ActionClickListener(this, 3);
    mConfirmCallback = new ActionClickListener(this, 4);
    mCancelCallback = new ActionClickListener(this, 2);
    mBackCallback = new ActionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidation sets only bit 1, which is the bit executeBindings checks before
        // attaching listeners.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any ID other than 9 returns false. A value that is not an ActionHandler causes a
    // ClassCastException.
    if (9 == variableId) {
      setViewModel((orders.status.OrderStatusBottomSheet.ActionHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(orders.status.OrderStatusBottomSheet.ActionHandler ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      // ID 3 comes from the reschedule button's callback and calls onRejectAction.
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // viewModel
        orders.status.OrderStatusBottomSheet.ActionHandler viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onRejectAction();
        }
        break;
      }
      // ID 4 is the confirm button and calls onConfirmAction.
      case 4: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // viewModel
        orders.status.OrderStatusBottomSheet.ActionHandler viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onConfirmAction();
        }
        break;
      }
      // ID 2 comes from the cancel button and calls onRemarksAction.
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // viewModel
        orders.status.OrderStatusBottomSheet.ActionHandler viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onRemarksAction();
        }
        break;
      }
      // ID 1 is the back icon and calls onCloseAction.
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // viewModel
        orders.status.OrderStatusBottomSheet.ActionHandler viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onCloseAction();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and reset together, so a setViewModel during this pass keeps its bit
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on full invalidation. A handler change does not need them
    // reattached, because onClick reads the current field.
    if ((dirtyFlags & 0x2L) != 0) {

      this.cancelButton.setOnClickListener(mCancelCallback);
      this.confirmButton.setOnClickListener(mConfirmCallback);
      this.rescheduleButton.setOnClickListener(mRescheduleCallback);
      this.backImage.setOnClickListener(mBackCallback);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
