package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the vehicle status screen.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVolt;

  @NonNull
  public final LinearLayout llFlagCharge;

  @NonNull
  public final LinearLayout llFlagFuel;

  @NonNull
  public final LinearLayout llFlagIgn;

  @NonNull
  public final LinearLayout llIgOff;

  @NonNull
  public final LinearLayout llIgOn;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llRelayOff;

  @NonNull
  public final LinearLayout llRelayOn;

  @NonNull
  public final LinearLayout llVolt;

  @NonNull
  public final RelativeLayout rlIgnOff;

  @NonNull
  public final RelativeLayout rlIgnOn;

  @NonNull
  public final SeekBar seekBarIgi1;

  @NonNull
  public final SeekBar seekBarIgi2;

  @NonNull
  public final SeekBar seekBarPower;

  @NonNull
  public final SeekBar seekBarRelay1;

  @NonNull
  public final SeekBar seekBarRelay2;

  @NonNull
  public final SwitchCompat switchOff;

  @NonNull
  public final SwitchCompat switchOn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvChargeValue;

  @NonNull
  public final TextView tvEngineOff;

  @NonNull
  public final TextView tvEngineOn;

  @NonNull
  public final TextView tvErrIgn1;

  @NonNull
  public final TextView tvErrIgn2;

  @NonNull
  public final TextView tvErrPower;

  @NonNull
  public final TextView tvErrRelay1;

  @NonNull
  public final TextView tvErrRelay2;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvFuelValue;

  @NonNull
  public final TextView tvIgn;

  @NonNull
  public final TextView tvIgnValue;

  @NonNull
  public final TextView tvLastPing;

  @NonNull
  public final TextView tvPowerOff;

  @NonNull
  public final TextView tvRelayOff;

  @NonNull
  public final TextView tvRelayOn;

  @NonNull
  public final TextView tvResolve;

  @NonNull
  public final TextView tvRunCheck;

  @NonNull
  public final TextView tvVisitRequire;

  @NonNull
  public final TextView tvVolt;

  @NonNull
  public final TextView tvVoltValue;

  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVolt, LinearLayout llFlagCharge, LinearLayout llFlagFuel, LinearLayout llFlagIgn,
      LinearLayout llIgOff, LinearLayout llIgOn, LinearLayout llPower, LinearLayout llRelayOff,
      LinearLayout llRelayOn, LinearLayout llVolt, RelativeLayout rlIgnOff, RelativeLayout rlIgnOn,
      SeekBar seekBarIgi1, SeekBar seekBarIgi2, SeekBar seekBarPower, SeekBar seekBarRelay1,
      SeekBar seekBarRelay2, SwitchCompat switchOff, SwitchCompat switchOn, Toolbar toolbar,
      TextView tvCharge, TextView tvChargeValue, TextView tvEngineOff, TextView tvEngineOn,
      TextView tvErrIgn1, TextView tvErrIgn2, TextView tvErrPower, TextView tvErrRelay1,
      TextView tvErrRelay2, TextView tvFuel, TextView tvFuelValue, TextView tvIgn,
      TextView tvIgnValue, TextView tvLastPing, TextView tvPowerOff, TextView tvRelayOff,
      TextView tvRelayOn, TextView tvResolve, TextView tvRunCheck, TextView tvVisitRequire,
      TextView tvVolt, TextView tvVoltValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVolt = ivVolt;
    this.llFlagCharge = llFlagCharge;
    this.llFlagFuel = llFlagFuel;
    this.llFlagIgn = llFlagIgn;
    this.llIgOff = llIgOff;
    this.llIgOn = llIgOn;
    this.llPower = llPower;
    this.llRelayOff = llRelayOff;
    this.llRelayOn = llRelayOn;
    this.llVolt = llVolt;
    this.rlIgnOff = rlIgnOff;
    this.rlIgnOn = rlIgnOn;
    this.seekBarIgi1 = seekBarIgi1;
    this.seekBarIgi2 = seekBarIgi2;
    this.seekBarPower = seekBarPower;
    this.seekBarRelay1 = seekBarRelay1;
    this.seekBarRelay2 = seekBarRelay2;
    this.switchOff = switchOff;
    this.switchOn = switchOn;
    this.toolbar = toolbar;
    this.tvCharge = tvCharge;
    this.tvChargeValue = tvChargeValue;
    this.tvEngineOff = tvEngineOff;
    this.tvEngineOn = tvEngineOn;
    this.tvErrIgn1 = tvErrIgn1;
    this.tvErrIgn2 = tvErrIgn2;
    this.tvErrPower = tvErrPower;
    this.tvErrRelay1 = tvErrRelay1;
    this.tvErrRelay2 = tvErrRelay2;
    this.tvFuel = tvFuel;
    this.tvFuelValue = tvFuelValue;
    this.tvIgn = tvIgn;
    this.tvIgnValue = tvIgnValue;
    this.tvLastPing = tvLastPing;
    this.tvPowerOff = tvPowerOff;
    this.tvRelayOff = tvRelayOff;
    this.tvRelayOn = tvRelayOn;
    this.tvResolve = tvResolve;
    this.tvRunCheck = tvRunCheck;
    this.tvVisitRequire = tvVisitRequire;
    this.tvVolt = tvVolt;
    this.tvVoltValue = tvVoltValue;
  }
}
