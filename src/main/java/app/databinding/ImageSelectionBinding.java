/*
 * Binds a layout with a status icon, a title, a drop-down arrow, an image recycler list and a next
 * button, passes them to ImageViewItemBinding, and gives the root a rounded background. The
 * constructor maps the views into six slots, clears the root's tag and calls invalidateAll. That
 * sets bit 0x1 and requests a rebind. executeBindings then copies and clears the flags under the
 * lock and, when 0x1 was set, builds the background with ColorResolver.createRoundedDrawable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.installer.ColorResolver;
import com.google.android.material.button.MaterialButton;
import com.dorlevex.R;

public class ImageSelectionBinding extends ImageViewItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.statusIcon, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.dropDownArrow, 3);
    sViewsWithIds.put(R.id.imageRecyclerView, 4);
    sViewsWithIds.put(R.id.nextButton, 5);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ImageSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImageSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (RecyclerView) bindings[4]
        , (MaterialButton) bindings[5]
        , (View) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // No variables are declared here, so any id is reported as set and nothing is stored.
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
    synchronized(this) {
      // The flags are taken and cleared inside the lock, so an invalidateAll that runs during this
      // pass sets its bit again for the next pass and the bit is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Only invalidateAll sets 0x1, so the drawable is built on the first pass and after each
        // invalidateAll, and at no other time.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, ColorResolver.createRoundedDrawable(getRoot().getContext(), R.color.color_white, 8));
        }
  }
}
