package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

import orders.status.CallOperatorSheet.ContactListener;

/**
 * Binding of the call operator sheet: each number's row calls the contact listener, the close icon closes.
 */
public class ContactOptionsBindingImpl extends TabsBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutHeader, 1);
    sViewsWithIds.put(R.id.ivFirst, 2);
    sViewsWithIds.put(R.id.ivSecond, 3);
    sViewsWithIds.put(R.id.ivThird, 4);
    sViewsWithIds.put(R.id.ivFourth, 5);
    sViewsWithIds.put(R.id.layoutFirst, 6);
    sViewsWithIds.put(R.id.layoutSecond, 7);
    sViewsWithIds.put(R.id.layoutThird, 8);
    sViewsWithIds.put(R.id.tvFirst, 9);
    sViewsWithIds.put(R.id.tvSecond, 10);
    sViewsWithIds.put(R.id.tvThird, 11);
  }

  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public ContactOptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ContactOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
    boolean variableSet = true;
    if (21 == variableId) {
      setViewModel((ContactListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ContactListener mViewModel) {
    this.mViewModel = mViewModel;
    layoutFirst.setOnClickListener(v -> { if (this.mViewModel != null) this.mViewModel.callOperator(); });
    layoutSecond.setOnClickListener(v -> { if (this.mViewModel != null) this.mViewModel.callPoc(); });
    layoutThird.setOnClickListener(v -> { if (this.mViewModel != null) this.mViewModel.callIncoming(); });
    ivFourth.setOnClickListener(v -> { if (this.mViewModel != null) this.mViewModel.onClose(); });
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
