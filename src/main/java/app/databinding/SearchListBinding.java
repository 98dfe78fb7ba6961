package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the device add screen: header, IMEI input, scan and submit buttons and the added-devices list.
 */
public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView deviceAddedCount;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView header;

  @NonNull
  public final EditText imei;

  @NonNull
  public final TextView labelIMEI;

  @NonNull
  public final RecyclerView rvDevicesAdded;

  @NonNull
  public final Button scan;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView14;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView deviceAddedCount, ImageView expand, TextView header, EditText imei,
      TextView labelIMEI, RecyclerView rvDevicesAdded, Button scan, Button submit,
      TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.deviceAddedCount = deviceAddedCount;
    this.expand = expand;
    this.header = header;
    this.imei = imei;
    this.labelIMEI = labelIMEI;
    this.rvDevicesAdded = rvDevicesAdded;
    this.scan = scan;
    this.submit = submit;
    this.textView14 = textView14;
  }
}
