/*
 * Binds a LinearLayout holding a title text and a subtitle text. mapBindings fills three slots,
 * the root at 0 and the two ids at 1 and 2, and the private constructor passes the texts to
 * TwoTextBinding. No variables or observed fields exist, so invalidateAll and executeBindings only
 * set and clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class TitleSubtitleBinding extends TwoTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.sub_title, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 means a pass is pending from construction.
   */
  private long mDirtyFlags = -1;

  public TitleSubtitleBinding(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
  }

  private TitleSubtitleBinding(DataBindingComponent component, View _root, Object[] bindings) {
    // Slot 2 (sub_title) is passed first and slot 1 (title) second. Both are TextViews, so the
    // compiler cannot check whether this order matches TwoTextBinding's parameters.
    super(component, _root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
