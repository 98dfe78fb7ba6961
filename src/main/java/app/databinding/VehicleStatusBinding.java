/*
 * Binds a vehicle status screen of 42 views, among them a toolbar, switches, seek bars and value
 * texts, to the fields its superclass declares. mapBindings fills an array from sViewsWithIds, and
 * the private constructor casts each slot into the superclass's parameter order. The remaining
 * methods keep a single dirty flag. The class holds no variables and observes nothing, so each
 * binding pass only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class VehicleStatusBinding extends SettingsFragmentBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable private static final SparseIntArray sViewsWithIds;

  @NonNull private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 through 42; slot 0 is kept for the root ConstraintLayout.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_run_check, 2);
    sViewsWithIds.put(R.id.tv_last_ping, 3);
    sViewsWithIds.put(R.id.ll_flag_charge, 4);
    sViewsWithIds.put(R.id.tv_charge, 5);
    sViewsWithIds.put(R.id.tv_charge_value, 6);
    sViewsWithIds.put(R.id.ll_flag_ign, 7);
    sViewsWithIds.put(R.id.tv_ign, 8);
    sViewsWithIds.put(R.id.tv_ign_value, 9);
    sViewsWithIds.put(R.id.ll_flag_fuel, 10);
    sViewsWithIds.put(R.id.tv_fuel, 11);
    sViewsWithIds.put(R.id.tv_fuel_value, 12);
    sViewsWithIds.put(R.id.rl_ign_off, 13);
    sViewsWithIds.put(R.id.switch_off, 14);
    sViewsWithIds.put(R.id.tv_err_ign1, 15);
    sViewsWithIds.put(R.id.tv_err_relay1, 16);
    sViewsWithIds.put(R.id.ll_volt, 17);
    sViewsWithIds.put(R.id.iv_volt, 18);
    sViewsWithIds.put(R.id.tv_volt, 19);
    sViewsWithIds.put(R.id.tv_volt_value, 20);
    sViewsWithIds.put(R.id.ll_power, 21);
    sViewsWithIds.put(R.id.tv_power_off, 22);
    sViewsWithIds.put(R.id.seek_bar_power, 23);
    sViewsWithIds.put(R.id.tv_err_power, 24);
    sViewsWithIds.put(R.id.ll_ig_off, 25);
    sViewsWithIds.put(R.id.tv_engine_off, 26);
    sViewsWithIds.put(R.id.seek_bar_igi1, 27);
    sViewsWithIds.put(R.id.rl_ign_on, 28);
    sViewsWithIds.put(R.id.switch_on, 29);
    sViewsWithIds.put(R.id.tv_err_ign2, 30);
    sViewsWithIds.put(R.id.tv_err_relay2, 31);
    sViewsWithIds.put(R.id.ll_ig_on, 32);
    sViewsWithIds.put(R.id.tv_engine_on, 33);
    sViewsWithIds.put(R.id.seek_bar_igi2, 34);
    sViewsWithIds.put(R.id.ll_relay_on, 35);
    sViewsWithIds.put(R.id.tv_relay_on, 36);
    sViewsWithIds.put(R.id.seek_bar_relay1, 37);
    sViewsWithIds.put(R.id.ll_relay_off, 38);
    sViewsWithIds.put(R.id.tv_relay_off, 39);
    sViewsWithIds.put(R.id.seek_bar_relay2, 40);
    sViewsWithIds.put(R.id.tv_visit_require, 41);
    sViewsWithIds.put(R.id.tv_resolve, 42);
  }

  public VehicleStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 43 covers slot 0 for the root plus slots 1 to 42 from sViewsWithIds.
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  private VehicleStatusBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, and the arguments follow the superclass's parameter order rather
    // than slot order. Example: iv_volt sits at slot 18, so bindings[18] is cast to ImageView and
    // passed first, while tv_run_check at slot 2 is passed near the end. A wrong index here throws
    // on the cast or stores the wrong view.
    super(
      bindingComponent,
      root,
      0,
      (ImageView) bindings[18],
      (LinearLayout) bindings[4],
      (LinearLayout) bindings[10],
      (LinearLayout) bindings[7],
      (LinearLayout) bindings[25],
      (LinearLayout) bindings[32],
      (LinearLayout) bindings[21],
      (LinearLayout) bindings[38],
      (LinearLayout) bindings[35],
      (LinearLayout) bindings[17],
      (RelativeLayout) bindings[13],
      (RelativeLayout) bindings[28],
      (SeekBar) bindings[27],
      (SeekBar) bindings[34],
      (SeekBar) bindings[23],
      (SeekBar) bindings[37],
      (SeekBar) bindings[40],
      (SwitchCompat) bindings[14],
      (SwitchCompat) bindings[29],
      (Toolbar) bindings[1],
      (TextView) bindings[5],
      (TextView) bindings[6],
      (TextView) bindings[26],
      (TextView) bindings[33],
      (TextView) bindings[15],
      (TextView) bindings[30],
      (TextView) bindings[24],
      (TextView) bindings[16],
      (TextView) bindings[31],
      (TextView) bindings[11],
      (TextView) bindings[12],
      (TextView) bindings[8],
      (TextView) bindings[9],
      (TextView) bindings[3],
      (TextView) bindings[22],
      (TextView) bindings[39],
      (TextView) bindings[36],
      (TextView) bindings[42],
      (TextView) bindings[2],
      (TextView) bindings[41],
      (TextView) bindings[19],
      (TextView) bindings[20]);
    // The root is taken from slot 0 rather than passed to the superclass. Its tag is cleared
    // before setRootTag records this binding on the root view.
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1, so a pass is pending until executeBindings runs.
    invalidateAll();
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
      // Any non-zero value marks a pending pass; 1 is the only bit this class uses.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int id, @Nullable Object variable) {
    // Returns true for any id, and no variable is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock pairs with the locked read in hasPendingBindings, so that method
    // reports false once this pass has run.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
