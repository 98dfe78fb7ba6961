/*
 * Binds the status screen, whose root contains an included remarks layout. It passes the status
 * views to MyStatusBinding and keeps the included BottomAttendanceRemarksBinding as a child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are each forwarded to
 * the child, so parent and child refresh together. The screen itself has no variables or
 * expressions. Its only work in a binding pass is running the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorlevex.R;

public class MyStatusRemarksBinding extends MyStatusBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 11 matches the slot count passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Slot 0, the root, holds one include of bottom_attendance_remarks, and that include's binding
    // goes into slot 1. Slots 2 to 10 are the id'd views below.
    sIncludes.setIncludes(0, 
        new String[] {"bottom_attendance_remarks"},
        new int[] {1},
        new int[] {R.layout.bottom_attendance_remarks});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvMyStatus, 2);
    sViewsWithIds.put(R.id.tv_status, 3);
    sViewsWithIds.put(R.id.tv_work, 4);
    sViewsWithIds.put(R.id.rg_status, 5);
    sViewsWithIds.put(R.id.rb_working, 6);
    sViewsWithIds.put(R.id.rb_leave, 7);
    sViewsWithIds.put(R.id.show_remarks, 8);
    sViewsWithIds.put(R.id.btn_save_status, 9);
    sViewsWithIds.put(R.id.progress_bar, 10);
  }

  private long mDirtyFlags = -1;

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  private final BottomAttendanceRemarksBinding remarksBinding;

  public MyStatusRemarksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MyStatusRemarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[9]
        , (ProgressBar) bindings[10]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[6]
        , (RadioGroup) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.remarksBinding = (BottomAttendanceRemarksBinding) bindings[1];
    // Registering the child as contained makes its rebind requests go through this binding.
    setContainedBinding(this.remarksBinding);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so a full refresh also rebuilds the remarks views.
    remarksBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
        // Pending work in the child counts as pending here, so callers see it before
        // executeBindings runs.
        if (remarksBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the child observes with the same lifecycle owner as this binding.
    remarksBinding.setLifecycleOwner(lifecycleOwner);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
        // The child's bindings run after this binding's flags are cleared. This is the only view
        // work done in the pass.
        executeBindingsOn(remarksBinding);
  }
}
