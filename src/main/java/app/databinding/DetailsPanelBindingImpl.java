/*
 * Concrete binding for a panel layout whose root is a LinearLayout: it gathers nineteen views
 * including the root into an array, wraps the included progress layout in its own binding, and
 * passes them to the abstract base. The content and footer layouts get data-bound backgrounds: on
 * a pass with the 0x1 bit set, executeBindings gives each a rounded white drawable from
 * ColorResolver. The bit is set by invalidateAll, which the constructor calls, so the backgrounds
 * appear on the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.installer.ColorResolver;

import com.dorlevex.R;

public class DetailsPanelBindingImpl extends DetailsPanelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 3 are not listed here; the constructor later clears the tags of the three views
   * held there.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.tvFullHeading, 5);
    sViewsWithIds.put(R.id.tvSubFullTitle, 6);
    sViewsWithIds.put(R.id.tvNote, 7);
    sViewsWithIds.put(R.id.tvTankCapacityValue, 8);
    sViewsWithIds.put(R.id.tvCnt, 9);
    sViewsWithIds.put(R.id.tvSensorStatus, 10);
    sViewsWithIds.put(R.id.tvErrorMessage, 11);
    sViewsWithIds.put(R.id.mbReCheck, 12);
    sViewsWithIds.put(R.id.mbCta, 13);
    sViewsWithIds.put(R.id.linear, 14);
    sViewsWithIds.put(R.id.barrier, 15);
    sViewsWithIds.put(R.id.tvImage, 16);
    sViewsWithIds.put(R.id.tvHeadingText, 17);
    sViewsWithIds.put(R.id.tvTankValue, 18);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DetailsPanelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots: the root, three unlisted views and fifteen listed ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private DetailsPanelBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
      
      , (androidx.constraintlayout.widget.Barrier) bindings[15]
      , (android.view.View) bindings[14]
      , (com.google.android.material.button.MaterialButton) bindings[13]
      , (com.google.android.material.button.MaterialButton) bindings[12]
      , bindings[4] != null ? ProcessingBinding.bind((android.view.View) bindings[4]) : null
      , (android.widget.TextView) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[11]
      , (com.google.android.material.textview.MaterialTextView) bindings[5]
      , (android.widget.TextView) bindings[17]
      , (android.widget.ImageView) bindings[16]
      , (com.google.android.material.textview.MaterialTextView) bindings[7]
      , (android.widget.TextView) bindings[10]
      , (com.google.android.material.textview.MaterialTextView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[18]
      , (android.view.View) bindings[2]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags on these views are cleared like the root's once they sit in the array.
    this.contentLayout.setTag(null);
    this.bottomDivider.setTag(null);
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any nonzero value counts as pending.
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
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and resetting under the lock means an invalidateAll during this pass sets the bit
    // again for the next pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only bit 0x1 is used; an example pass reads 0x1, builds both backgrounds, and leaves
    // mDirtyFlags at 0.
    if ((dirtyFlags & 0x1L) != 0) {
      // One call per layout; the 8 goes to createRoundedDrawable unchanged, along with the root
      // view's context.
      ViewBindingAdapter.setBackground(this.contentLayout, ColorResolver.createRoundedDrawable(getRoot().getContext(),R.color.color_white, 8));
      ViewBindingAdapter.setBackground(this.footerLayout, ColorResolver.createRoundedDrawable(getRoot().getContext(),R.color.color_white, 8));
    }
  }
}
