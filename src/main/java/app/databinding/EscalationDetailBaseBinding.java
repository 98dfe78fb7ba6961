package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the escalation detail screen.
 */
public abstract class EscalationDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView vehicleImage3;

  @NonNull
  public final ImageView vehicleImage2;

  @NonNull
  public final ImageView vehicleImage10;

  @NonNull
  public final ImageView vehicleImage5;

  @NonNull
  public final ImageView vehicleImage6;

  @NonNull
  public final ImageView vehicleImage7;

  @NonNull
  public final ImageView vehicleImage8;

  @NonNull
  public final ImageView vehicleImage9;

  @NonNull
  public final ImageView vehicleImage1;

  @NonNull
  public final ImageView ivOpNum;

  @NonNull
  public final ImageView ivPocNum;

  @NonNull
  public final ImageView vehicleImage4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvSalesDepartment;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvEscalation;

  @NonNull
  public final TextView tvInstallationTime;

  @NonNull
  public final TextView tvEscalationDt;

  @NonNull
  public final TextView tvInstallationType;

  @NonNull
  public final TextView tvIssueLabel;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvLoc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMName;

  @NonNull
  public final TextView tvOperatorNumber;

  @NonNull
  public final TextView tvOpPh;

  @NonNull
  public final TextView tvOss;

  @NonNull
  public final TextView tvPocNumber;

  @NonNull
  public final TextView tvRel;

  @NonNull
  public final TextView tvRelayRequired;

  @NonNull
  public final TextView tvStartWireCheck;

  @NonNull
  public final TextView tvTeammateName;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvVehiclePic;

  @NonNull
  public final TextView tvVisitRequire;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBottom;

  protected EscalationDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView vehicleImage3, ImageView vehicleImage2, ImageView vehicleImage10,
      ImageView vehicleImage5, ImageView vehicleImage6, ImageView vehicleImage7,
      ImageView vehicleImage8, ImageView vehicleImage9, ImageView vehicleImage1, ImageView ivOpNum,
      ImageView ivPocNum, ImageView vehicleImage4, ProgressBar progressBar, Toolbar toolbar,
      TextView tvContact, TextView tvSalesDepartment, TextView tvDept, TextView tvEscalation,
      TextView tvInstallationTime, TextView tvEscalationDt, TextView tvInstallationType,
      TextView tvIssueLabel, TextView tvIssue, TextView tvLoc, TextView tvAddress, TextView tvMName,
      TextView tvOperatorNumber, TextView tvOpPh, TextView tvOss, TextView tvPocNumber,
      TextView tvRel, TextView tvRelayRequired, TextView tvStartWireCheck, TextView tvTeammateName,
      TextView tvVehicle, TextView tvVehicleNumber, TextView tvVehiclePic, TextView tvVisitRequire,
      View view, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleImage3 = vehicleImage3;
    this.vehicleImage2 = vehicleImage2;
    this.vehicleImage10 = vehicleImage10;
    this.vehicleImage5 = vehicleImage5;
    this.vehicleImage6 = vehicleImage6;
    this.vehicleImage7 = vehicleImage7;
    this.vehicleImage8 = vehicleImage8;
    this.vehicleImage9 = vehicleImage9;
    this.vehicleImage1 = vehicleImage1;
    this.ivOpNum = ivOpNum;
    this.ivPocNum = ivPocNum;
    this.vehicleImage4 = vehicleImage4;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvContact = tvContact;
    this.tvSalesDepartment = tvSalesDepartment;
    this.tvDept = tvDept;
    this.tvEscalation = tvEscalation;
    this.tvInstallationTime = tvInstallationTime;
    this.tvEscalationDt = tvEscalationDt;
    this.tvInstallationType = tvInstallationType;
    this.tvIssueLabel = tvIssueLabel;
    this.tvIssue = tvIssue;
    this.tvLoc = tvLoc;
    this.tvAddress = tvAddress;
    this.tvMName = tvMName;
    this.tvOperatorNumber = tvOperatorNumber;
    this.tvOpPh = tvOpPh;
    this.tvOss = tvOss;
    this.tvPocNumber = tvPocNumber;
    this.tvRel = tvRel;
    this.tvRelayRequired = tvRelayRequired;
    this.tvStartWireCheck = tvStartWireCheck;
    this.tvTeammateName = tvTeammateName;
    this.tvVehicle = tvVehicle;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehiclePic = tvVehiclePic;
    this.tvVisitRequire = tvVisitRequire;
    this.view = view;
    this.viewBottom = viewBottom;
  }
}
