/*
 * Abstract data-binding base for an alert dialog layout. It exposes the dialog's texts (heading,
 * vehicle number, user name, time, address), icons, spaces, guideline and action button as final
 * fields, and keeps a view-model reference that subclasses may set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import taltazo.inventory.viewmodel.TaltazoInventoryViewModel;

public abstract class DialogBaseBinding extends ViewDataBinding {
  /**
   * actionButton and headerView are the two views that DialogAlertBinding gives rounded
   * backgrounds in executeBindings.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView dialogBox;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final View topDialogView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView vehicleNumberText;

  /**
   * Stays null until a subclass setter assigns it; DialogAlertBinding fills it through
   * setViewModel.
   */
  protected TaltazoInventoryViewModel viewModel;

  /**
   * Argument order differs from field order, so a subclass must pass each view in this sequence;
   * alertIcon is declared as ImageView but taken as AppCompatImageView, a subtype.
   */
  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, Button actionButton, ImageView dialogBox, Guideline topGuideline,
      AppCompatImageView alertIcon, ImageView locationIcon, View headerView, Space spaceTop,
      Space spaceBottom, View topDialogView, TextView addressText, TextView headingText,
      TextView timeText, TextView userNameText, TextView vehicleNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.dialogBox = dialogBox;
    this.topGuideline = topGuideline;
    this.alertIcon = alertIcon;
    this.locationIcon = locationIcon;
    this.headerView = headerView;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.topDialogView = topDialogView;
    this.addressText = addressText;
    this.headingText = headingText;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.vehicleNumberText = vehicleNumberText;
  }
}
