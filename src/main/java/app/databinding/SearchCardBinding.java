/*
 * Declares the binding base for the search_card layout: a ConstraintLayout, two image views and a
 * title. It adds a LocationSearchModel that implementations must accept through setModel. Callers
 * inflate the binding with one of the static methods and then supply the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.location.LocationSearchModel;

public abstract class SearchCardBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final AppCompatTextView titleText;

  /**
   * Null until a subclass assigns it.
   */
  protected LocationSearchModel model;

  protected SearchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
  }

  public static SearchCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal is generic, so its result is cast to SearchCardBinding by the return type
    // here.
    return ViewDataBinding.inflateInternal(inflater, com.dorlevex.R.layout.search_card, root, attachToRoot, component);
  }

  /**
   * Abstract, so each implementation decides how the model reaches the views.
   */
  public abstract void setModel(LocationSearchModel model);
}
