/*
 * Abstract data-binding base for a search screen: an auto-complete input with a search icon, a
 * RecyclerView of results and a divider view, all set once by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBaseBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * The order here is input, icon, list, divider, unlike the field declarations; subclasses pass
   * their views in this sequence.
   */
  protected SearchListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView searchInput, AppCompatImageView searchIcon,
      RecyclerView resultsList, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.resultsList = resultsList;
    this.divider = divider;
  }
}
