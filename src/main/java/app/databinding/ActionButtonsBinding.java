/*
 * Connects a layout with two buttons, a title text and an icon to a DialogViewModel. Setting the
 * view model, or a change in its message LiveData, raises bits in dirtyFlags. executeBindings
 * later reads and clears those bits, re-observes message, and copies its Spanned value into
 * textTitle. On a full invalidation it also attaches the click listeners. Each listener is an
 * ActionClickListener that carries a source id back into onClick. onClick then calls dismiss,
 * claimSelectedDevice or openInventory on whichever view model is current at click time.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorlevex.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickListener;
import app.claim2.DialogViewModel;

public class ActionButtonsBinding extends ButtonPanelBinding
  implements ActionClickListener.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps six layout ids to slots 5 to 10 of the bindings array; slots 1 to 4 are filled by
   * mapBindings from the views' binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 1 marks a message change, bit 2 a new view model and bit 4 a full invalidation; the
   * constructor replaces the initial -1 with 4 through invalidateAll.
   */
  private long dirtyFlags = -1L;

  /**
   * Field names do not match source ids: mCallback2 carries id 2 for buttonPrimary, mCallback4
   * carries id 3 for buttonSecondary, and mCallback3 carries id 1 for imageIcon.
   */
  @NonNull
  private final View.OnClickListener mCallback2;

  @NonNull
  private final View.OnClickListener mCallback4;

  @NonNull
  private final View.OnClickListener mCallback3;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 5);
    sViewsWithIds.put(R.id.guideline2, 6);
    sViewsWithIds.put(R.id.textView13, 7);
    sViewsWithIds.put(R.id.guideline3, 8);
    sViewsWithIds.put(R.id.guideline4, 9);
    sViewsWithIds.put(R.id.textView16, 10);
  }

  public ActionButtonsBinding(
    @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActionButtonsBinding(
    DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
      bindingComponent, root, 1, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[2],
      (ImageView) bindings[1], (Guideline) bindings[5], (Guideline) bindings[6],
      (Guideline) bindings[8], (Guideline) bindings[9], (TextView) bindings[7],
      (TextView) bindings[10]);
    this.buttonPrimary.setTag(null);
    this.buttonSecondary.setTag(null);
    this.textTitle.setTag(null);
    this.imageIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    mCallback2 = new ActionClickListener(this, 2);
    mCallback4 = new ActionClickListener(this, 3);
    mCallback3 = new ActionClickListener(this, 1);
    invalidateAll();
  }

  private boolean onChangeLiveData(
    @NonNull MutableLiveData<Spanned> liveData, int fieldId) {
    // Only fieldId 0 sets bit 1 and returns true; any other id returns false and leaves the flags
    // untouched.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, which is enough because bit 4 alone passes the 7 mask and so
      // triggers every step of the next pass.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int id, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 21 is accepted; any other id returns false and stores nothing, and a
    // non-DialogViewModel object makes the cast throw.
    if (21 == id) {
      setViewModel((DialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeLiveData(
          (MutableLiveData<Spanned>) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // Each case reads viewModel at click time, so a click with no view model set does nothing
        // and a view model set later receives later clicks.
        DialogViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.dismiss();
        }
        break;
      }
      case 2: {
        DialogViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.claimSelectedDevice();
        }
        break;
      }
      case 3: {
        DialogViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.openInventory();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Spanned liveDataGetValue = null;
    DialogViewModel viewModel = this.viewModel;

    // Any of the three bits rebinds the text. Example: after only setViewModel, flags are 2, so 2
    // & 7 is non-zero and message is re-observed and shown, while 2 & 4 is zero and the listeners
    // are not reattached.
    if ((dirtyFlags & 7L) != 0) {

      if ((dirtyFlags & 7L) != 0) {
        LiveData spannedLiveData = null;
        if (viewModel != null) {
          spannedLiveData = viewModel.message;
        }
        // Registering at slot 0 replaces any LiveData observed before; with a null view model the
        // slot stops observing and the title text is set to null.
        updateLiveDataRegistration(0, spannedLiveData);

        if (spannedLiveData != null) {
          liveDataGetValue = (Spanned) spannedLiveData.getValue();
        }
      }
    }
    if ((dirtyFlags & 4L) != 0) {
      this.buttonPrimary.setOnClickListener(mCallback2);
      this.buttonSecondary.setOnClickListener(mCallback4);
      this.imageIcon.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 7L) != 0) {
      TextViewBindingAdapter.setText(this.textTitle, liveDataGetValue);
    }
  }

}
