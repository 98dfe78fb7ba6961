/*
 * Holds typed references to the five views of the image_view_item layout and inflates that layout
 * into a binding. The three-argument inflate delegates to the four-argument one with the default
 * binding component, and the result is cast to this type, so the layout's binding class must
 * extend it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ImageViewItemBinding extends ViewDataBinding {
  public final View dropDownArrow;

  public final RecyclerView imageRecyclerView;

  public final MaterialButton nextButton;

  public final View footerView;

  public final AppCompatTextView titleText;

  protected ImageViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dropDownArrow, RecyclerView imageRecyclerView, MaterialButton nextButton, View footerView,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownArrow = dropDownArrow;
    this.imageRecyclerView = imageRecyclerView;
    this.nextButton = nextButton;
    this.footerView = footerView;
    this.titleText = titleText;
  }

  /**
   * Passes DataBindingUtil's default component, so a globally set component also applies here;
   * attachToRoot has the usual LayoutInflater meaning of adding the inflated view to root.
   */
  public static ImageViewItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ImageViewItemBinding) ViewDataBinding.inflateInternal(inflater,
        com.dorlevex.R.layout.image_view_item, root, attachToRoot, component);
  }
}
