package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetec.wedroidlibbase.R;

/**
 * Binding of the environment switch screen; it binds no variables.
 */
public class OneBuildActivityWedroidBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rgBuildUrl, 1);
    sViewsWithIds.put(R.id.rbDebug, 2);
    sViewsWithIds.put(R.id.rbStaging, 3);
    sViewsWithIds.put(R.id.rbDevelopment, 4);
    sViewsWithIds.put(R.id.rgUserType, 5);
    sViewsWithIds.put(R.id.rbUser, 6);
    sViewsWithIds.put(R.id.rbDev, 7);
    sViewsWithIds.put(R.id.etDevUrl, 8);
    sViewsWithIds.put(R.id.btnAppSettings, 9);
  }

  @NonNull
  public final RadioGroup rgBuildUrl;

  @NonNull
  public final RadioButton rbDebug;

  @NonNull
  public final RadioButton rbStaging;

  @NonNull
  public final RadioButton rbDevelopment;

  @NonNull
  public final RadioGroup rgUserType;

  @NonNull
  public final RadioButton rbUser;

  @NonNull
  public final RadioButton rbDev;

  @NonNull
  public final EditText etDevUrl;

  @NonNull
  public final Button btnAppSettings;

  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public OneBuildActivityWedroidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private OneBuildActivityWedroidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rgBuildUrl = (RadioGroup) bindings[1];
    this.rbDebug = (RadioButton) bindings[2];
    this.rbStaging = (RadioButton) bindings[3];
    this.rbDevelopment = (RadioButton) bindings[4];
    this.rgUserType = (RadioGroup) bindings[5];
    this.rbUser = (RadioButton) bindings[6];
    this.rbDev = (RadioButton) bindings[7];
    this.etDevUrl = (EditText) bindings[8];
    this.btnAppSettings = (Button) bindings[9];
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
  }
}
