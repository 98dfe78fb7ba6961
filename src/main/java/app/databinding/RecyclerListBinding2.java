package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the checkbox sheet views: a title text, the item list and two buttons.
 */
public abstract class RecyclerListBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, RecyclerView itemList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }
}
