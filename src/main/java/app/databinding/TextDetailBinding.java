/*
 * Abstract binding for a layout with two buttons, a divider, a note text and an image, plus three
 * string variables. The strings sit in protected fields and are set through abstract setters, so a
 * subclass decides how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final ImageView imageView;

  /**
   * Written by subclasses; this class never reads or sets it.
   */
  protected String headingText;

  protected String subtitleText;

  protected String noteTextValue;

  protected TextDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, View dividerView, MaterialTextView noteText,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.dividerView = dividerView;
    this.noteText = noteText;
    this.imageView = imageView;
  }

  public abstract void setHeadingText(@Nullable String headingText);

  public abstract void setSubtitleText(@Nullable String subtitleText);

  public abstract void setNoteText(@Nullable String noteText);
}
