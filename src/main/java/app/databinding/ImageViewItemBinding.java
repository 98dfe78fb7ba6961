package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the image_view_item layout and provides inflate helpers for it.
 */
public abstract class ImageViewItemBinding extends ViewDataBinding {
  public final View headerView;

  public final RecyclerView itemList;

  public final MaterialButton actionButton;

  public final View footerView;

  public final AppCompatTextView titleText;

  protected ImageViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, RecyclerView itemList, MaterialButton actionButton, View footerView,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.itemList = itemList;
    this.actionButton = actionButton;
    this.footerView = footerView;
    this.titleText = titleText;
  }

  public static ImageViewItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent so that callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if the image_view_item layout produces a binding of this type.
    return (ImageViewItemBinding) ViewDataBinding.inflateInternal(inflater,
        com.dorlevex.R.layout.image_view_item, root, attachToRoot, component);
  }
}
