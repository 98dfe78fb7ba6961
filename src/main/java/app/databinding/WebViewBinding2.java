/*
 * Declares a binding base for a screen with an app bar, a toolbar, a button, a LinearLayout
 * container and a WebView, plus a protected DetailViewModel slot for subclasses.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.resource.DetailViewModel;

public abstract class WebViewBinding2 extends ViewDataBinding {
  public final AppBarLayout appBar;

  /**
   * The constructor does not take the model, so it stays null until a subclass assigns it.
   */
  protected DetailViewModel model;

  public final Button button;

  public final LinearLayout container;

  public final WebView webView;

  public final Toolbar toolbar;

  /**
   * Subclasses must pass the views in this order: app bar, button, container, web view, toolbar.
   */
  protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button button, LinearLayout container, WebView webView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.button = button;
    this.container = container;
    this.webView = webView;
    this.toolbar = toolbar;
  }
}
