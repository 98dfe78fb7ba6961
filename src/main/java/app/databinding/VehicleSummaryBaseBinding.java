/*
 * Abstract data-binding base for a vehicle summary screen. It holds attendance, total-vehicle and
 * wrong-vehicle labels with counts, Installation and MideMex buttons, a back icon, an image
 * container and a nested binding for an included layout, all as final fields supplied once by a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class VehicleSummaryBaseBinding extends ViewDataBinding {
  @NonNull
  public final View attendanceDivider;

  @NonNull
  public final MaterialTextView attendanceCount;

  @NonNull
  public final MaterialTextView attendanceLabel;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final Barrier headingBarrier;

  /**
   * A binding for an included layout rather than a single view; that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final ProcessingBinding includedLayout;

  @NonNull
  public final MaterialButton installationButton;

  @NonNull
  public final MaterialTextView totalVehicleLabel;

  /**
   * Only the attendance and total-vehicle entries have count views here; the wrong-vehicle entry
   * has a label only.
   */
  @NonNull
  public final MaterialTextView totalVehicleCount;

  @NonNull
  public final MaterialTextView wrongVehicleLabel;

  @NonNull
  public final MaterialButton mideMexButton;

  @NonNull
  public final LinearLayoutCompat vImageContainer;

  /**
   * Parameter order differs from field order (barrier, back icon, both buttons, included layout,
   * then texts, container and divider), so a subclass must pass its views in this sequence.
   */
  protected VehicleSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier headingBarrier, AppCompatImageView backIcon, MaterialButton installationButton,
      MaterialButton mideMexButton, ProcessingBinding includedLayout,
      MaterialTextView attendanceLabel, MaterialTextView attendanceCount,
      MaterialTextView totalVehicleLabel, MaterialTextView totalVehicleCount,
      MaterialTextView wrongVehicleLabel, LinearLayoutCompat vImageContainer, View attendanceDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingBarrier = headingBarrier;
    this.backIcon = backIcon;
    this.installationButton = installationButton;
    this.mideMexButton = mideMexButton;
    this.includedLayout = includedLayout;
    this.attendanceLabel = attendanceLabel;
    this.attendanceCount = attendanceCount;
    this.totalVehicleLabel = totalVehicleLabel;
    this.totalVehicleCount = totalVehicleCount;
    this.wrongVehicleLabel = wrongVehicleLabel;
    this.vImageContainer = vImageContainer;
    this.attendanceDivider = attendanceDivider;
  }
}
