/*
 * Binds a peripheral claim form and sends its submit button click to a PeripheralClaimViewModel.
 * setVariable with ID 21 goes to setViewModel, which stores the model, sets flag bit 0 and
 * requests a rebind. executeBindings attaches the one click callback when bit 1 is set, which
 * happens after invalidateAll. When clicked, that callback calls back into onClick, which reads
 * the current model at that moment. The flag word is shared between these methods and always read
 * or written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import callback.ActionClickListener;

public class PeripheralClaimBindingImpl extends PeripheralClaimBinding implements ActionClickListener.ClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 (the submit button) has no entry here. mapBindings finds it by its binding tag, which
    // is why the constructor clears that tag.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.textView7, 3);
    sViewsWithIds.put(R.id.imei_tv, 4);
    sViewsWithIds.put(R.id.action_irreversible_tv, 5);
  }
  // views
  private final LinearLayout mboundView0;
  /**
   * A single callback that is built once and reused on every rebind, so reattaching it costs
   * nothing.
   */
  private final android.view.View.OnClickListener mSubmitCallback;

  public PeripheralClaimBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PeripheralClaimBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.EditText) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      );
    // The button is tagged only so it can be found, and once found the tag is cleared.
    this.submitButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mSubmitCallback = new ActionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Example: the constructor sets 0x2, and a later setViewModel ORs in 0x1 to give 0x3. The
        // next executeBindings sees bit 1 and attaches the listener.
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
    // ID 21 is the same ID that setViewModel passes to notifyPropertyChanged.
    if (21 == variableId) {
      setViewModel((com.dorlevex.feature.peripheralClaim.PeripheralClaimViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(com.dorlevex.feature.peripheralClaim.PeripheralClaimViewModel ViewModel) {
    // The field is assigned before the flag and notification, so any rebind or click that follows
    // sees the new model. Passing null is allowed, and clicks are then ignored.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.dorlevex.feature.peripheralClaim.PeripheralClaimViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.requestSubmit();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and reset in one locked step, so a flag set while this binding runs is
    // kept for the next pass and not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener is attached only on a full invalidation (bit 1). A model change sets only bit 0
    // and needs no reattach, because onClick reads the field at click time.
    if ((dirtyFlags & 0x2L) != 0) {

      this.submitButton.setOnClickListener(mSubmitCallback);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
