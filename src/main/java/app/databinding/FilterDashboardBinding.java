/*
 * View binding for a dashboard filter layout, built without the data-binding runtime. bind looks
 * up each required child of the given root by ID in a fixed order. Only when all twenty are found
 * does it cast the root to ConstraintLayout and call the private constructor, which stores every
 * view in a final field. If any lookup fails, the ID being searched is turned into its resource
 * name and reported in a NullPointerException, so no half-filled instance is created.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorlevex.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final, with a private constructor, so bind is the only way to obtain an instance.
 */
public final class FilterDashboardBinding {
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnGarlaTor;

  @NonNull
  public final Button btnEscalation;

  @NonNull
  public final Button btnInstallation;

  @NonNull
  public final Button btnMideMex;

  /**
   * The guidelines and the barrier are layout helpers, yet they are still required, so bind fails
   * if the layout drops them.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Barrier headingBarrier;

  @NonNull
  public final TextView tvAttendance;

  @NonNull
  public final TextView tvAttendanceCount;

  @NonNull
  public final TextView tvTotalVehicle;

  @NonNull
  public final TextView tvTotalVehicleCount;

  @NonNull
  public final TextView tvWrongVehicle;

  @NonNull
  public final TextView tvWrongVehicleCount;

  @NonNull
  public final View viewAttendance;

  @NonNull
  public final View viewAttendanceDivider;

  @NonNull
  public final View viewHorizontalDivider;

  @NonNull
  public final View viewTotal;

  @NonNull
  public final View viewWrong;

  @NonNull
  public final View viewWrongVehicleDivider;

  /**
   * Receives views that bind has already checked for null; the parameter order follows bind's
   * lookups, not the field declarations.
   */
  private FilterDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnGarlaTor, @NonNull Button btnEscalation, @NonNull Barrier headingBarrier,
      @NonNull Button btnInstallation, @NonNull Button btnMideMex,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull TextView tvAttendance,
      @NonNull TextView tvAttendanceCount, @NonNull TextView tvTotalVehicle,
      @NonNull TextView tvTotalVehicleCount, @NonNull TextView tvWrongVehicle,
      @NonNull TextView tvWrongVehicleCount, @NonNull View viewAttendance,
      @NonNull View viewHorizontalDivider, @NonNull View viewAttendanceDivider,
      @NonNull View viewWrongVehicleDivider, @NonNull View viewTotal, @NonNull View viewWrong) {
    this.rootLayout = rootView;
    this.btnAll = btnAll;
    this.btnGarlaTor = btnGarlaTor;
    this.btnEscalation = btnEscalation;
    this.headingBarrier = headingBarrier;
    this.btnInstallation = btnInstallation;
    this.btnMideMex = btnMideMex;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tvAttendance = tvAttendance;
    this.tvAttendanceCount = tvAttendanceCount;
    this.tvTotalVehicle = tvTotalVehicle;
    this.tvTotalVehicleCount = tvTotalVehicleCount;
    this.tvWrongVehicle = tvWrongVehicle;
    this.tvWrongVehicleCount = tvWrongVehicleCount;
    this.viewAttendance = viewAttendance;
    this.viewHorizontalDivider = viewHorizontalDivider;
    this.viewAttendanceDivider = viewAttendanceDivider;
    this.viewWrongVehicleDivider = viewWrongVehicleDivider;
    this.viewTotal = viewTotal;
    this.viewWrong = viewWrong;
  }

  /**
   * Holds the root that bind casts to ConstraintLayout; because it is final, the constructor must
   * assign it even though it is declared after the constructor.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public static FilterDashboardBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress so that, after a break, the failure path knows
    // which view was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the return, so the
    // code after the block runs only on failure.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one is
      // reported.
      id = R.id.btnAll;
      Button btnAll = (Button) ViewBindings.findChildViewById(rootView, R.id.btnAll);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnGarlaTor;
      Button btnGarlaTor = (Button) ViewBindings.findChildViewById(rootView, R.id.btnGarlaTor);
      if (btnGarlaTor == null) {
        break missingId;
      }

      id = R.id.btnEscalation;
      Button btnEscalation = (Button) ViewBindings.findChildViewById(rootView, R.id.btnEscalation);
      if (btnEscalation == null) {
        break missingId;
      }

      // The barrier's field is headingBarrier but its layout ID is btnHeadingBarrier; renaming the
      // layout ID means updating both references on this line and the one above.
      id = R.id.btnHeadingBarrier;
      Barrier headingBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.btnHeadingBarrier);
      if (headingBarrier == null) {
        break missingId;
      }

      id = R.id.btnInstallation;
      Button btnInstallation = (Button) ViewBindings.findChildViewById(rootView, R.id.btnInstallation);
      if (btnInstallation == null) {
        break missingId;
      }

      id = R.id.btnMideMex;
      Button btnMideMex = (Button) ViewBindings.findChildViewById(rootView, R.id.btnMideMex);
      if (btnMideMex == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tvAttendance;
      TextView tvAttendance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAttendance);
      if (tvAttendance == null) {
        break missingId;
      }

      id = R.id.tvAttendanceCount;
      TextView tvAttendanceCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAttendanceCount);
      if (tvAttendanceCount == null) {
        break missingId;
      }

      id = R.id.tvTotalVehicle;
      TextView tvTotalVehicle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalVehicle);
      if (tvTotalVehicle == null) {
        break missingId;
      }

      id = R.id.tvTotalVehicleCount;
      TextView tvTotalVehicleCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalVehicleCount);
      if (tvTotalVehicleCount == null) {
        break missingId;
      }

      id = R.id.tvWrongVehicle;
      TextView tvWrongVehicle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvWrongVehicle);
      if (tvWrongVehicle == null) {
        break missingId;
      }

      id = R.id.tvWrongVehicleCount;
      TextView tvWrongVehicleCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvWrongVehicleCount);
      if (tvWrongVehicleCount == null) {
        break missingId;
      }

      id = R.id.viewAttendance;
      View viewAttendance = ViewBindings.findChildViewById(rootView, R.id.viewAttendance);
      if (viewAttendance == null) {
        break missingId;
      }

      id = R.id.viewHorizontalDivider;
      View viewHorizontalDivider = ViewBindings.findChildViewById(rootView, R.id.viewHorizontalDivider);
      if (viewHorizontalDivider == null) {
        break missingId;
      }

      // Here and in the next lookup the field names differ from the layout IDs:
      // viewHorizontalDividerAttendance fills viewAttendanceDivider, and
      // viewHorizontalDividerWrongVehicle fills viewWrongVehicleDivider.
      id = R.id.viewHorizontalDividerAttendance;
      View viewAttendanceDivider = ViewBindings.findChildViewById(rootView, R.id.viewHorizontalDividerAttendance);
      if (viewAttendanceDivider == null) {
        break missingId;
      }

      id = R.id.viewHorizontalDividerWrongVehicle;
      View viewWrongVehicleDivider = ViewBindings.findChildViewById(rootView, R.id.viewHorizontalDividerWrongVehicle);
      if (viewWrongVehicleDivider == null) {
        break missingId;
      }

      id = R.id.viewTotal;
      View viewTotal = ViewBindings.findChildViewById(rootView, R.id.viewTotal);
      if (viewTotal == null) {
        break missingId;
      }

      id = R.id.viewWrong;
      View viewWrong = ViewBindings.findChildViewById(rootView, R.id.viewWrong);
      if (viewWrong == null) {
        break missingId;
      }

      // Reached only when all twenty views were found; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FilterDashboardBinding((ConstraintLayout) rootView, btnAll, btnGarlaTor,
          btnEscalation, headingBarrier, btnInstallation, btnMideMex, guideline, guideline2,
          tvAttendance, tvAttendanceCount, tvTotalVehicle, tvTotalVehicleCount, tvWrongVehicle,
          tvWrongVehicleCount, viewAttendance, viewHorizontalDivider, viewAttendanceDivider,
          viewWrongVehicleDivider, viewTotal, viewWrong);
    }
    // Example: if btnEscalation is absent, id still holds R.id.btnEscalation, the third lookup
    // breaks out, and the message names that resource in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
