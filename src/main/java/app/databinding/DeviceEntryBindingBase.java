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
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatEditText imeiInput;

  @NonNull
  public final AppCompatEditText secondaryInput;

  @NonNull
  public final Group addGroup;

  @NonNull
  public final Group editGroup;

  @NonNull
  public final Group removeGroup;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final ImageButton scanButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatImageView arrowImage;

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
   * The view references are assigned in the same order as this parameter list. Subclasses must
   * pass the views to match it, or fields will hold the wrong views.
   */
  protected DeviceEntryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, AppCompatEditText imeiInput,
      AppCompatEditText secondaryInput, Group addGroup, Group editGroup, Group removeGroup,
      ImageButton backButton, ImageButton expandButton, ImageButton scanButton,
      ImageView headerImage, ImageView iconImage, AppCompatImageView backImage,
      AppCompatImageView closeImage, ImageView logoImage, AppCompatImageView arrowImage,
      TextView labelTextView, TextView countTextView, TextView titleTextView,
      TextView hintTextView, TextView statusTextView, TextView valueTextView,
      TextView footerTextView) {
    // The local field count tells ViewDataBinding how many observable slots to reserve for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imeiInput = imeiInput;
    this.secondaryInput = secondaryInput;
    this.addGroup = addGroup;
    this.editGroup = editGroup;
    this.removeGroup = removeGroup;
    this.backButton = backButton;
    this.expandButton = expandButton;
    this.scanButton = scanButton;
    this.headerImage = headerImage;
    this.iconImage = iconImage;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.logoImage = logoImage;
    this.arrowImage = arrowImage;
    this.labelTextView = labelTextView;
    this.countTextView = countTextView;
    this.titleTextView = titleTextView;
    this.hintTextView = hintTextView;
    this.statusTextView = statusTextView;
    this.valueTextView = valueTextView;
    this.footerTextView = footerTextView;
  }
}
