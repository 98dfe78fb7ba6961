/*
 * Holds the header of a tab strip as public fields: three tab layouts, their texts and four icons.
 * It also has a ContactListener model slot from CallOperatorSheet. Subclasses pass the views in
 * through the constructor and implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import orders.status.CallOperatorSheet;

public abstract class TabsBinding2 extends ViewDataBinding {
  @Nullable
  protected CallOperatorSheet.ContactListener mViewModel;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  protected TabsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutHeader, ImageView ivFirst, ImageView ivSecond, ImageView ivThird,
      ImageView ivFourth, LinearLayout layoutFirst, LinearLayout layoutSecond,
      LinearLayout layoutThird, TextView tvFirst, TextView tvSecond, TextView tvThird) {
    // Only stores the views; none of them is checked for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  /**
   * Declared here so that callers holding a TabsBinding2 can set the listener without knowing the
   * concrete subclass.
   */
  public abstract void setViewModel(@Nullable CallOperatorSheet.ContactListener viewModel);
}
