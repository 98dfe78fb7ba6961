/*
 * Holds direct references to the views of a form layout: a toolbar, a submit button, address, city
 * and state inputs, two time texts each beside a calendar button, a reasons list, a progress bar
 * and a bottom view. A subclass finds these views in the inflated hierarchy and passes them to the
 * constructor. The constructor stores each one in a final public field, so screen code can reach
 * it without a lookup. The base ViewDataBinding keeps the binding component, the root view and the
 * observed field count.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AvailabilityFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final AutoCompleteTextView etCity;

  @NonNull
  public final TextView etFromTime;

  @NonNull
  public final AutoCompleteTextView etState;

  @NonNull
  public final TextView etToTime;

  @NonNull
  public final ImageButton ibFromCalendar;

  @NonNull
  public final ImageButton ibToCalendar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAvailabilityDetails;

  @NonNull
  public final TextView tvLocationDetails;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final View viewBottom;

  /**
   * Arguments must arrive in exactly this order, and AvailabilityFormBinding reads its slots out
   * of order to match it. A mismatched slot either fails its cast or, when both views share a
   * type, silently puts the wrong view in a field.
   */
  protected AvailabilityFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etAddress, AutoCompleteTextView etCity, TextView etFromTime,
      AutoCompleteTextView etState, TextView etToTime, ImageButton ibFromCalendar,
      ImageButton ibToCalendar, ProgressBar progressBar, RecyclerView rvReasons, Toolbar toolbar,
      TextView tvAvailabilityDetails, TextView tvLocationDetails, TextView tvReason,
      View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etFromTime = etFromTime;
    this.etState = etState;
    this.etToTime = etToTime;
    this.ibFromCalendar = ibFromCalendar;
    this.ibToCalendar = ibToCalendar;
    this.progressBar = progressBar;
    this.rvReasons = rvReasons;
    this.toolbar = toolbar;
    this.tvAvailabilityDetails = tvAvailabilityDetails;
    this.tvLocationDetails = tvLocationDetails;
    this.tvReason = tvReason;
    this.viewBottom = viewBottom;
  }
}
