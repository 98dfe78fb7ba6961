/*
 * Holds the views of a time slot sheet: three action buttons, a back icon and two more icons, a
 * progress bar, the slot list and five text views. It also holds a protected handler slot that a
 * subclass fills through the abstract setViewModel. The constructor passes binding setup to
 * ViewDataBinding first, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import orders.status.OrderStatusBottomSheet;

public abstract class TimeSlotBaseBinding extends ViewDataBinding {

  public final Button cancelButton;

  public final Button confirmButton;

  public final Button rescheduleButton;

  public final AppCompatImageView backImage;

  public final AppCompatImageView dateImage;

  public final AppCompatImageView locationImage;

  public final ProgressBar progressBar;

  public final RecyclerView timeSlotList;

  public final TextView dateText;

  public final TextView footerText;

  public final TextView headerText;

  public final TextView locationText;

  public final TextView orderStatusText;

  /**
   * Null until a subclass's setViewModel runs. The subclass's click handling reads this field.
   */
  protected OrderStatusBottomSheet.ActionHandler viewModel;

  /**
   * Thirteen view arguments follow binding setup. The last five are all TextView, so their order
   * matters.
   */
  protected TimeSlotBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, Button rescheduleButton,
      AppCompatImageView backImage, AppCompatImageView dateImage, AppCompatImageView locationImage,
      ProgressBar progressBar, RecyclerView timeSlotList, TextView dateText, TextView disclaimerText,
      TextView headerText, TextView locationText, TextView orderStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rescheduleButton = rescheduleButton;
    this.backImage = backImage;
    this.dateImage = dateImage;
    this.locationImage = locationImage;
    this.progressBar = progressBar;
    this.timeSlotList = timeSlotList;
    this.dateText = dateText;
    // footerText is assigned from the argument named disclaimerText. The subclass passes its
    // tvDisclaimer view here.
    this.footerText = disclaimerText;
    this.headerText = headerText;
    this.locationText = locationText;
    this.orderStatusText = orderStatusText;
  }

  /**
   * Subclasses must store the handler and trigger a rebind, so that the binding's variable
   * mechanism can set it.
   */
  public abstract void setViewModel(OrderStatusBottomSheet.ActionHandler viewModel);
}
