/*
 * Declares the binding base for the card_view_header layout, which exposes its single TextView and
 * inflates that layout through DataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public abstract class CardViewHeaderBinding extends ViewDataBinding {
  public final TextView headerText;

  protected CardViewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  public static CardViewHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component from DataBindingUtil, which is null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardViewHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding generated for it, cast to this
    // type. Whether the view is added to root follows attachToRoot, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_view_header, root, attachToRoot, component);
  }

}
