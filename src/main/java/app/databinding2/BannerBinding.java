package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.banner.Banner;
import banner.BannerView;

/**
 * Holds the views of the banner: pager, indicator, message, close icon and the two buttons.
 */
public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFullBannerMessage;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView ivCloseBanner;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPager vpAdBanner;

  @Nullable
  protected Banner banner;

  @Nullable
  protected BannerView bannerView;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFullBannerMessage, AppCompatImageView ivBanner, AppCompatButton btnYes,
      AppCompatButton btnCancel, AppCompatImageView ivCloseBanner, LinearLayout llButtons,
      LinearLayout llIndicator, LinearLayout rootLayout, ViewPager vpAdBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFullBannerMessage = tvFullBannerMessage;
    this.ivBanner = ivBanner;
    this.btnYes = btnYes;
    this.btnCancel = btnCancel;
    this.ivCloseBanner = ivCloseBanner;
    this.llButtons = llButtons;
    this.llIndicator = llIndicator;
    this.rootLayout = rootLayout;
    this.vpAdBanner = vpAdBanner;
  }
}
