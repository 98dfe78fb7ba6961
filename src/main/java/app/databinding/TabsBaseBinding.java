/*
 * Abstract data-binding base for a tabbed screen with a title, an icon, a TabLayout and a
 * ViewPager, exposed as final fields that a subclass fills once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The arguments after _localFieldCount map one to one onto the four fields, in declaration
   * order.
   */
  protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TabLayout tabLayout, TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
