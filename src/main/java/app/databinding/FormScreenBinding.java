/*
 * Holds final references to the seventeen views of a form screen so callers can use them directly.
 * A subclass finds the views and passes them to the constructor, which first sets up
 * ViewDataBinding with the binding component, root and observed-field count, then stores each
 * view. The class declares no data variables and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FormScreenBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView titleText;

  public final ImageView statusImage;

  public final TextView nameText;

  public final TextView phoneText;

  public final ImageView photoImage;

  public final EditText inputField;

  public final TextView priceText;

  public final TextView noteText;

  public final RecyclerView itemList;

  public final Button addButton;

  public final Button removeButton;

  public final TextView summaryText;

  public final TextView footerText;

  /**
   * The view arguments come in the same order as the fields. A subclass that swaps two arguments
   * of the same type, such as the two Buttons, still compiles but binds the wrong widget, so keep
   * that order when adding a view.
   */
  protected FormScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, Button primaryButton,
      Button secondaryButton, TextView titleText, ImageView statusImage, TextView nameText,
      TextView phoneText, ImageView photoImage, EditText inputField, TextView priceText,
      TextView noteText, RecyclerView itemList, Button addButton, Button removeButton,
      TextView summaryText, TextView footerText) {
    // The superclass has to be built before the final view fields are set. _localFieldCount tells
    // it how many observable fields it will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.photoImage = photoImage;
    this.inputField = inputField;
    this.priceText = priceText;
    this.noteText = noteText;
    this.itemList = itemList;
    this.addButton = addButton;
    this.removeButton = removeButton;
    this.summaryText = summaryText;
    this.footerText = footerText;
  }
}
