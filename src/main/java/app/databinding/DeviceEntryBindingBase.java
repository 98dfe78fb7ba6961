/*
 * Stores the views of a device entry form in public final fields, so callers reach them directly.
 * A subclass constructor hands those views in. The view model field is only declared here; this
 * class has no setter and no binding logic, so any use of it is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sticker.TaltazoViewModel;

/**
 * Base binding for the device entry layout. It holds one final reference per view and an optional
 * TaltazoViewModel.
 */
public abstract class DeviceEntryBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmitOpDocs;

  @NonNull
  public final AppCompatEditText imeiInput;

  @NonNull
  public final AppCompatEditText secondaryInput;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * each group can be shown or hidden as one unit.
   */
  @NonNull
  public final Group addGroup;

  @NonNull
  public final Group addGroupFront;

  @NonNull
  public final Group removeGroup;

  @NonNull
  public final ImageButton ibRemoveAadharBack;

  @NonNull
  public final ImageButton ibRemoveAadharFront;

  @NonNull
  public final ImageButton ibRemovePan;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageView ivAadharBack;

  @NonNull
  public final AppCompatImageView ivAadharFront;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatImageView ivPan;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final TextView footerTextView;

  @Bindable protected TaltazoViewModel viewModel;

  /**
   * Parameters are positional and many share a type. Swapping two TextView or AppCompatEditText
   * arguments compiles, yet stores the wrong view in each field.
   */
  protected DeviceEntryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmitOpDocs, AppCompatEditText imeiInput,
      AppCompatEditText secondaryInput, Group addGroup, Group addGroupFront, Group removeGroup,
      ImageButton ibRemoveAadharBack, ImageButton ibRemoveAadharFront, ImageButton ibRemovePan,
      ImageView headerImage, ImageView iconImage, AppCompatImageView ivAadharBack,
      AppCompatImageView ivAadharFront, ImageView logoImage, AppCompatImageView ivPan,
      TextView labelTextView, TextView countTextView, TextView titleTextView,
      TextView hintTextView, TextView statusTextView, TextView valueTextView,
      TextView footerTextView) {
    // The local field count sizes the base class's slots for observed fields that a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitOpDocs = btnSubmitOpDocs;
    this.imeiInput = imeiInput;
    this.secondaryInput = secondaryInput;
    this.addGroup = addGroup;
    this.addGroupFront = addGroupFront;
    this.removeGroup = removeGroup;
    this.ibRemoveAadharBack = ibRemoveAadharBack;
    this.ibRemoveAadharFront = ibRemoveAadharFront;
    this.ibRemovePan = ibRemovePan;
    this.headerImage = headerImage;
    this.iconImage = iconImage;
    this.ivAadharBack = ivAadharBack;
    this.ivAadharFront = ivAadharFront;
    this.logoImage = logoImage;
    this.ivPan = ivPan;
    this.labelTextView = labelTextView;
    this.countTextView = countTextView;
    this.titleTextView = titleTextView;
    this.hintTextView = hintTextView;
    this.statusTextView = statusTextView;
    this.valueTextView = valueTextView;
    this.footerTextView = footerTextView;
  }
}
