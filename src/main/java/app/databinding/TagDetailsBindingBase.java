package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import midemex.MideMexViewModel;

/**
 * Holds the views of the tag replacement form.
 */
public abstract class TagDetailsBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView etTagClass;

  @NonNull
  public final AppCompatEditText etTagId;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final AppCompatImageView insurance;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final AppCompatImageView rcBack;

  @NonNull
  public final AppCompatImageView rcFront;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirmedText;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvExistingTag;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvNewTagDetails;

  @NonNull
  public final TextView tvOpNumber;

  @NonNull
  public final TextView tvOpNumber1;

  @NonNull
  public final TextView tvOperatorDetails;

  @NonNull
  public final TextView tvRcBack;

  @NonNull
  public final TextView tvRcFront;

  @NonNull
  public final TextView tvTagClass;

  @NonNull
  public final TextView tvTagClass1;

  @NonNull
  public final TextView tvTagId;

  @NonNull
  public final TextView tvTagId1;

  @NonNull
  public final TextView tvVehNumber;

  @NonNull
  public final TextView tvVehNumber1;

  @NonNull
  public final TextView tvVehicleInsurance;

  @NonNull
  public final TextView tvVehicleRc;

  @NonNull
  public final View view;

  @Bindable
  protected MideMexViewModel viewModel;

  protected TagDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScan, Button btnSubmit, TextView etTagClass, AppCompatEditText etTagId,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, AppCompatImageView insurance, ImageView ivCall,
      AppCompatImageView rcBack, AppCompatImageView rcFront, NestedScrollView scroll,
      Toolbar toolbar, TextView tvConfirmedText, TextView tvEdit, TextView tvExistingTag,
      TextView tvInsurance, TextView tvNewTagDetails, TextView tvOpNumber, TextView tvOpNumber1,
      TextView tvOperatorDetails, TextView tvRcBack, TextView tvRcFront, TextView tvTagClass,
      TextView tvTagClass1, TextView tvTagId, TextView tvTagId1, TextView tvVehNumber,
      TextView tvVehNumber1, TextView tvVehicleInsurance, TextView tvVehicleRc, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.btnSubmit = btnSubmit;
    this.etTagClass = etTagClass;
    this.etTagId = etTagId;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.insurance = insurance;
    this.ivCall = ivCall;
    this.rcBack = rcBack;
    this.rcFront = rcFront;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvConfirmedText = tvConfirmedText;
    this.tvEdit = tvEdit;
    this.tvExistingTag = tvExistingTag;
    this.tvInsurance = tvInsurance;
    this.tvNewTagDetails = tvNewTagDetails;
    this.tvOpNumber = tvOpNumber;
    this.tvOpNumber1 = tvOpNumber1;
    this.tvOperatorDetails = tvOperatorDetails;
    this.tvRcBack = tvRcBack;
    this.tvRcFront = tvRcFront;
    this.tvTagClass = tvTagClass;
    this.tvTagClass1 = tvTagClass1;
    this.tvTagId = tvTagId;
    this.tvTagId1 = tvTagId1;
    this.tvVehNumber = tvVehNumber;
    this.tvVehNumber1 = tvVehNumber1;
    this.tvVehicleInsurance = tvVehicleInsurance;
    this.tvVehicleRc = tvVehicleRc;
    this.view = view;
  }
}
