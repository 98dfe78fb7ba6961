package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

/**
 * Holds the views of an order request card.
 */
public abstract class CardViewRequestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBankName;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnStatus;

  @NonNull
  public final CardView cardViewRequest;

  @NonNull
  public final ImageView ivStatusIndicator;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llDeviceDetails;

  @NonNull
  public final LinearLayout llPackageName;

  @NonNull
  public final LinearLayout llPendingPayment;

  @NonNull
  public final LinearLayout llRelayDetails;

  @NonNull
  public final RelativeLayout rlInstallationType;

  @NonNull
  public final LinearLayout llTagClass;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAts;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvRequiredDevices;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOperatorName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPendingPayment;

  @NonNull
  public final TextView tvRelay;

  @NonNull
  public final TextView tvVehicleNumbers;

  @NonNull
  public final TextView tvTagClass;

  @NonNull
  public final TextView tvInstallationType;

  protected CardViewRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBankName, Button btnCall, Button btnStatus, CardView cardViewRequest,
      ImageView ivStatusIndicator, LinearLayout llButtons, LinearLayout llDeviceDetails,
      LinearLayout llPackageName, LinearLayout llPendingPayment, LinearLayout llRelayDetails,
      RelativeLayout rlInstallationType, LinearLayout llTagClass, TextView tvAddress,
      TextView tvAts, TextView tvBankName, TextView tvRequiredDevices, TextView tvDisclaimer,
      TextView tvLocation, TextView tvOperatorName, TextView tvOrderId, TextView tvPackageName,
      TextView tvPendingPayment, TextView tvRelay, TextView tvVehicleNumbers, TextView tvTagClass,
      TextView tvInstallationType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBankName = llBankName;
    this.btnCall = btnCall;
    this.btnStatus = btnStatus;
    this.cardViewRequest = cardViewRequest;
    this.ivStatusIndicator = ivStatusIndicator;
    this.llButtons = llButtons;
    this.llDeviceDetails = llDeviceDetails;
    this.llPackageName = llPackageName;
    this.llPendingPayment = llPendingPayment;
    this.llRelayDetails = llRelayDetails;
    this.rlInstallationType = rlInstallationType;
    this.llTagClass = llTagClass;
    this.tvAddress = tvAddress;
    this.tvAts = tvAts;
    this.tvBankName = tvBankName;
    this.tvRequiredDevices = tvRequiredDevices;
    this.tvDisclaimer = tvDisclaimer;
    this.tvLocation = tvLocation;
    this.tvOperatorName = tvOperatorName;
    this.tvOrderId = tvOrderId;
    this.tvPackageName = tvPackageName;
    this.tvPendingPayment = tvPendingPayment;
    this.tvRelay = tvRelay;
    this.tvVehicleNumbers = tvVehicleNumbers;
    this.tvTagClass = tvTagClass;
    this.tvInstallationType = tvInstallationType;
  }

  @NonNull
  public static CardViewRequestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.card_view_request, root, attachToRoot);
  }
}
