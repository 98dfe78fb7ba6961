/*
 * Concrete binding for an alert dialog layout. The constructor maps sixteen slots, passes the
 * typed views to DialogBaseBinding and schedules a first pass. executeBindings then gives the
 * action button a filled rounded background and the header view a stroked rounded one, both built
 * by ColorResolver from color resources. The view-model variable with id 6 is stored, but no view
 * in this class reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.dorlevex.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel;
import app.installer.ColorResolver;

public class DialogAlertBinding extends DialogBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayoutCompat rootLayout;

  /**
   * Starts all ones; the constructor's invalidateAll replaces it with 0x2, the only bit
   * executeBindings checks.
   */
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.btnClose, 3);
    viewsWithIds.put(R.id.dialogBoxView, 4);
    viewsWithIds.put(R.id.space, 5);
    viewsWithIds.put(R.id.topDialogView, 6);
    viewsWithIds.put(R.id.guidelineTop, 7);
    viewsWithIds.put(R.id.ivAlert, 8);
    viewsWithIds.put(R.id.tvHeading, 9);
    viewsWithIds.put(R.id.tvVehicleNumber, 10);
    viewsWithIds.put(R.id.tvUserName, 11);
    viewsWithIds.put(R.id.tvTime, 12);
    viewsWithIds.put(R.id.location, 13);
    viewsWithIds.put(R.id.tvAdd, 14);
    viewsWithIds.put(R.id.space1, 15);
  }

  public DialogAlertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
  }

  private DialogAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes actionButton and slot 1 becomes headerView; the other casts follow the IDs
    // above, such as ivAlert at 8 becoming alertIcon.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (Button) bindings[2], (ImageView) bindings[4], (Guideline) bindings[7], (AppCompatImageView) bindings[8], (ImageView) bindings[13], (View) bindings[1], (Space) bindings[5], (Space) bindings[15], (View) bindings[6], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10]);

    this.actionButton.setTag(null);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.headerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variableId 6 is accepted; any other id returns false so the caller knows this binding
    // lacks that variable.
    if (6 == variableId) {
      setViewModel((TaltazoInventoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable TaltazoInventoryViewModel viewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested.
    this.viewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means an invalidateAll arriving during the pass raises
      // a fresh bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: after construction the flags are 0x2, so the first pass draws both backgrounds and
    // leaves 0; later passes skip them until invalidateAll runs again.
    if ((dirtyFlags & 0x2L) != 0) {
        ViewBindingAdapter.setBackground(this.actionButton, ColorResolver.createRoundedDrawable(getRoot().getContext(), R.color.black, 12));
        ViewBindingAdapter.setBackground(this.headerView, ColorResolver.createStrokedRoundedDrawable(getRoot().getContext(), R.color.color_white, R.color.color_eaedfa, 12, 2));
    }
  }
}
