/*
 * Declares the binding base for the view_title_edit_text_hint layout, which holds one editable
 * field and three text views, and inflates that layout through DataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public abstract class ViewTitleEditTextHintBinding extends ViewDataBinding {
  public final AppCompatEditText editText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView hintText;

  public final AppCompatTextView helperText;

  /**
   * Subclasses must pass the edit text, title, hint and helper in this order. The three
   * AppCompatTextView parameters share a type, so a swap compiles but places the views wrongly.
   */
  protected ViewTitleEditTextHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, AppCompatTextView titleText, AppCompatTextView hintText,
      AppCompatTextView helperText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.helperText = helperText;
  }

  public static ViewTitleEditTextHintBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleEditTextHintBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides, as with LayoutInflater, whether the inflated view is added to root.
    // The result is cast to this type through inflateInternal's generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_title_edit_text_hint, root, attachToRoot, component);
  }

}
