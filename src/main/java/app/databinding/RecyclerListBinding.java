/*
 * Holds the four views of a list screen as public final fields, set once by a subclass
 * constructor: a refresh button, a RecyclerView, a ScrollView and an empty-state text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView emptyTextView;

  /**
   * The local field count is passed on unchanged and sizes the base class's slots for observed
   * fields.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button refreshButton, RecyclerView recyclerView, ScrollView scrollView,
      TextView emptyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.emptyTextView = emptyTextView;
  }
}
