package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlevex.R;

/**
 * View binding of the installation summary's status header (dashboard_order_summary's horizontalView): the Total and
 * Faulty tabs with their indicators, and the All / Installation / Escalation / Tag Replacement / B2B sub-tabs.
 */
public final class IncludedStatusBinding {

  @NonNull
  public final View totalInstallationTab;
  @NonNull
  public final View faultyInstallationTab;
  @NonNull
  public final View totalIndicator;
  @NonNull
  public final View faultyIndicator;
  @NonNull
  public final View otherIndicator;
  @NonNull
  public final TextView allTab;
  @NonNull
  public final TextView installationTab;
  @NonNull
  public final TextView escalationTab;
  @NonNull
  public final TextView mideMexTab;
  @NonNull
  public final TextView garlaTorTab;

  private IncludedStatusBinding(View root) {
    totalInstallationTab = root.findViewById(R.id.totalInstallationTab);
    faultyInstallationTab = root.findViewById(R.id.faultyInstallationTab);
    totalIndicator = root.findViewById(R.id.totalIndicator);
    faultyIndicator = root.findViewById(R.id.faultyIndicator);
    otherIndicator = root.findViewById(R.id.otherIndicator);
    allTab = root.findViewById(R.id.btnAll);
    installationTab = root.findViewById(R.id.btnInstallation);
    escalationTab = root.findViewById(R.id.btnEscalation);
    mideMexTab = root.findViewById(R.id.btnMideMex);
    garlaTorTab = root.findViewById(R.id.btnGarlaTor);
  }

  @NonNull
  public static IncludedStatusBinding bind(@NonNull View rootView) {
    return new IncludedStatusBinding(rootView);
  }
}
