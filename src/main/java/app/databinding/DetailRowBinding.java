package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the tank capacity row.
 */
public abstract class DetailRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialTextView primaryText;

  @NonNull
  public final MaterialTextView tvPortionSizeText;

  @NonNull
  public final MaterialTextView tvPortionSizeValue;

  @NonNull
  public final MaterialTextView tvTankCapacityText;

  @NonNull
  public final MaterialTextView quinaryText;

  @NonNull
  public final View dividerView;

  protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, Space space, MaterialTextView primaryText,
      MaterialTextView tvPortionSizeText, MaterialTextView tvPortionSizeValue,
      MaterialTextView tvTankCapacityText, MaterialTextView quinaryText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.space = space;
    this.primaryText = primaryText;
    this.tvPortionSizeText = tvPortionSizeText;
    this.tvPortionSizeValue = tvPortionSizeValue;
    this.tvTankCapacityText = tvTankCapacityText;
    this.quinaryText = quinaryText;
    this.dividerView = dividerView;
  }
}
