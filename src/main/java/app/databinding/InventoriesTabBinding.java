package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the inventories tab: device counts and the month-wise penalty rows.
 */
public abstract class InventoriesTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView aisCount;

  @NonNull
  public final TextView aisTv;

  @NonNull
  public final CardView devicesWithMeLayout;

  @NonNull
  public final TextView faultyCount;

  @NonNull
  public final TextView faultyTv;

  @NonNull
  public final ImageView firstMonthIcon;

  @NonNull
  public final ImageView secondMonthIcon;

  @NonNull
  public final ImageView thirdMonthIcon;

  @NonNull
  public final ImageView fourthMonthIcon;

  @NonNull
  public final ImageView fifthMonthIcon;

  @NonNull
  public final TextView lostCount;

  @NonNull
  public final TextView lostTv;

  @NonNull
  public final TextView nonAisCount;

  @NonNull
  public final TextView nonAisTv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView monthWiseHeader;

  @NonNull
  public final TextView myInventoryCount;

  @NonNull
  public final TextView firstMonthCount;

  @NonNull
  public final TextView secondMonthCount;

  @NonNull
  public final TextView thirdMonthCount;

  @NonNull
  public final TextView fourthMonthCount;

  @NonNull
  public final TextView fifthMonthCount;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView firstMonthName;

  @NonNull
  public final TextView secondMonthName;

  @NonNull
  public final TextView thirdMonthName;

  @NonNull
  public final TextView fourthMonthName;

  @NonNull
  public final TextView fifthMonthName;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView firstMonthPenalty;

  @NonNull
  public final TextView secondMonthPenalty;

  @NonNull
  public final TextView thirdMonthPenalty;

  @NonNull
  public final TextView fourthMonthPenalty;

  @NonNull
  public final TextView fifthMonthPenalty;

  @NonNull
  public final TextView tvStickerCount;

  @NonNull
  public final View monthWiseLayout;

  @NonNull
  public final TextView viewDevices;

  protected InventoriesTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aisCount, TextView aisTv, CardView devicesWithMeLayout, TextView faultyCount,
      TextView faultyTv, ImageView firstMonthIcon, ImageView secondMonthIcon,
      ImageView thirdMonthIcon, ImageView fourthMonthIcon, ImageView fifthMonthIcon,
      TextView lostCount, TextView lostTv, TextView nonAisCount, TextView nonAisTv,
      TextView textView, TextView monthWiseHeader, TextView myInventoryCount,
      TextView firstMonthCount, TextView secondMonthCount, TextView thirdMonthCount,
      TextView fourthMonthCount, TextView fifthMonthCount, TextView tvDeviceCount,
      TextView firstMonthName, TextView secondMonthName, TextView thirdMonthName,
      TextView fourthMonthName, TextView fifthMonthName, TextView tvMsg, TextView firstMonthPenalty,
      TextView secondMonthPenalty, TextView thirdMonthPenalty, TextView fourthMonthPenalty,
      TextView fifthMonthPenalty, TextView tvStickerCount, View monthWiseLayout,
      TextView viewDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aisCount = aisCount;
    this.aisTv = aisTv;
    this.devicesWithMeLayout = devicesWithMeLayout;
    this.faultyCount = faultyCount;
    this.faultyTv = faultyTv;
    this.firstMonthIcon = firstMonthIcon;
    this.secondMonthIcon = secondMonthIcon;
    this.thirdMonthIcon = thirdMonthIcon;
    this.fourthMonthIcon = fourthMonthIcon;
    this.fifthMonthIcon = fifthMonthIcon;
    this.lostCount = lostCount;
    this.lostTv = lostTv;
    this.nonAisCount = nonAisCount;
    this.nonAisTv = nonAisTv;
    this.textView = textView;
    this.monthWiseHeader = monthWiseHeader;
    this.myInventoryCount = myInventoryCount;
    this.firstMonthCount = firstMonthCount;
    this.secondMonthCount = secondMonthCount;
    this.thirdMonthCount = thirdMonthCount;
    this.fourthMonthCount = fourthMonthCount;
    this.fifthMonthCount = fifthMonthCount;
    this.tvDeviceCount = tvDeviceCount;
    this.firstMonthName = firstMonthName;
    this.secondMonthName = secondMonthName;
    this.thirdMonthName = thirdMonthName;
    this.fourthMonthName = fourthMonthName;
    this.fifthMonthName = fifthMonthName;
    this.tvMsg = tvMsg;
    this.firstMonthPenalty = firstMonthPenalty;
    this.secondMonthPenalty = secondMonthPenalty;
    this.thirdMonthPenalty = thirdMonthPenalty;
    this.fourthMonthPenalty = fourthMonthPenalty;
    this.fifthMonthPenalty = fifthMonthPenalty;
    this.tvStickerCount = tvStickerCount;
    this.monthWiseLayout = monthWiseLayout;
    this.viewDevices = viewDevices;
  }
}
