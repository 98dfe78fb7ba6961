/*
 * Holds a toolbar and five buttons as public final fields: two installation manual buttons, an
 * app-functioning button, a company overview button and an installation video button. Subclasses
 * pass the views in through the constructor, which only stores them. No variables or binding logic
 * are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarButtonsBinding2 extends ViewDataBinding {

  @NonNull
  public final Button btnRightInstallationManual;

  @NonNull
  public final Button btnQualityInstallationManual;

  @NonNull
  public final Button btnHulkAppFunctioning;

  @NonNull
  public final Button btnCompanyOverview;

  @NonNull
  public final Button btnRightInstallationVideo;

  @NonNull
  public final Toolbar toolbar;

  protected ToolbarButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRightInstallationManual, Button btnQualityInstallationManual, Button btnHulkAppFunctioning, Button btnCompanyOverview, Button btnRightInstallationVideo,
      Toolbar toolbar) {
    // The local field count goes straight to ViewDataBinding; this class observes no fields
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRightInstallationManual = btnRightInstallationManual;
    this.btnQualityInstallationManual = btnQualityInstallationManual;
    this.btnHulkAppFunctioning = btnHulkAppFunctioning;
    this.btnCompanyOverview = btnCompanyOverview;
    this.btnRightInstallationVideo = btnRightInstallationVideo;
    this.toolbar = toolbar;
  }

}
