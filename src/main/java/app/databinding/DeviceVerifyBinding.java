/*
 * Abstract binding that exposes seventeen views as public final fields: a ConstraintLayout, three
 * images, four buttons, seven text views, an EditText and a RecyclerView. It has no variables and
 * no inflate helpers, so it only stores what a subclass passes in; the subclass decides which
 * layout view fills each field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout anotherDeviceLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button addDevicesButton;

  @NonNull
  public final Button closePopupButton;

  @NonNull
  public final TextView deviceVerifiedCountText;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final TextView extraDeviceMsgText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView warningLogoImage;

  @NonNull
  public final EditText imeiEditText;

  @NonNull
  public final TextView labelImeiText;

  @NonNull
  public final TextView labelVerificationText;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView devicesRecyclerView;

  @NonNull
   public final Button scanButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView sectionTitleText;

  @NonNull
  public final TextView warningText;

  /**
   * Many parameters share a type, so swapping two TextViews or Buttons in the subclass's super
   * call still compiles but stores the wrong view in a field.
   */
  protected DeviceVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout anotherDeviceLayout, ImageView backImage, Button addDevicesButton,
      Button closePopupButton, TextView deviceVerifiedCountText, ImageView expandImage,
      TextView extraDeviceMsgText, TextView headerText, ImageView warningLogoImage,
      EditText imeiEditText, TextView labelImeiText, TextView labelVerificationText,
      RecyclerView devicesRecyclerView, Button scanButton, Button submitButton,
      TextView sectionTitleText, TextView warningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anotherDeviceLayout = anotherDeviceLayout;
    this.backImage = backImage;
    this.addDevicesButton = addDevicesButton;
    this.closePopupButton = closePopupButton;
    this.deviceVerifiedCountText = deviceVerifiedCountText;
    this.expandImage = expandImage;
    this.extraDeviceMsgText = extraDeviceMsgText;
    this.headerText = headerText;
    this.warningLogoImage = warningLogoImage;
    this.imeiEditText = imeiEditText;
    this.labelImeiText = labelImeiText;
    this.labelVerificationText = labelVerificationText;
    this.devicesRecyclerView = devicesRecyclerView;
    this.scanButton = scanButton;
    this.submitButton = submitButton;
    this.sectionTitleText = sectionTitleText;
    this.warningText = warningText;
  }
}
