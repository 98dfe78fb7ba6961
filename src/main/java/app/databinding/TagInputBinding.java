/*
 * Holds the views of a tag entry screen as public final fields: an ID field, scan and submit
 * buttons, a toolbar and a title. Subclasses supply them through the constructor, and no variables
 * or binding logic are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TagInputBinding extends ViewDataBinding {

  @NonNull
  public final EditText etTagId;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  protected TagInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTagId, Button btnScan, Button btnSubmit, Toolbar toolbar, TextView tvTitle) {
    // Only stores the views; none of them is checked for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTagId = etTagId;
    this.btnScan = btnScan;
    this.btnSubmit = btnSubmit;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

}
