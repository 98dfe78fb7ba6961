/*
 * Declares a binding base that holds eighteen view references for a list screen: two buttons, an
 * image, a progress bar, a RecyclerView, a toolbar, eleven TextViews and a divider View. A
 * subclass passes the views into the constructor, and the fields are final and public so callers
 * read them directly once the binding exists.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DevicesListBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView valueText;

  public final TextView labelText;

  public final TextView detailText;

  public final TextView noteText;

  public final TextView footerText;

  public final TextView captionText;

  public final View divider;

  /**
   * The parameter order decides which view lands in which field. Eleven parameters share the
   * TextView type, so a subclass that swaps two of them still compiles but wires the wrong views.
   */
  protected DevicesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ImageView imageView, ProgressBar progressBar,
      RecyclerView recyclerView, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView statusText, TextView dateText, TextView timeText, TextView valueText,
      TextView labelText, TextView detailText, TextView noteText, TextView footerText,
      TextView captionText, View divider) {
    // Passed straight to ViewDataBinding, which uses it to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.captionText = captionText;
    this.divider = divider;
  }

}
