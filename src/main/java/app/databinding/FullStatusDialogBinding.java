/*
 * Declares the views of a status dialog layout and two bindable values, and inflates that layout
 * into a concrete binding through DataBindingUtil. Callers use inflate and then supply data
 * through setDialogData, whose body is in the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dorlevex.R;
import com.dorlevex.common.successPopUp.bean.HulkFullStatusDialogRequiredData;

public abstract class FullStatusDialogBinding extends ViewDataBinding {

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView messageView;

  @NonNull
  public final MaterialTextView detailView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView footerView;

  @NonNull
  public final MaterialTextView actionView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Both bindable fields start null, and titleText has no setter in this class.
   */
  @Bindable
  protected HulkFullStatusDialogRequiredData dialogData;

  @Bindable
  protected String titleText;

  protected FullStatusDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, AppCompatButton okButton, ImageView iconImage, ImageView closeImage,
      MaterialTextView titleView, MaterialTextView messageView, MaterialTextView detailView,
      MaterialTextView subtitleView, MaterialTextView footerView, MaterialTextView actionView,
      View dividerTop, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.okButton = okButton;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.titleView = titleView;
    this.messageView = messageView;
    this.detailView = detailView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.actionView = actionView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Null is allowed by the annotation, so implementations have to cope with a missing data object.
   */
  public abstract void setDialogData(@Nullable HulkFullStatusDialogRequiredData dialogData);

  @NonNull
  public static FullStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which is the same as passing that component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates full_status_dialog_layout, using root and attachToRoot as a
    // LayoutInflater would, and returns the binding made for it. The cast relies on that binding
    // extending this class; otherwise it throws ClassCastException.
    return (FullStatusDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.full_status_dialog_layout, root, attachToRoot, component);
  }
}
