// Callback of ActionViewModel2: the looked-up taltazo is ready for the claim dialog.
package callbacks;

import com.dorlevex.feature.device.claimDevice.bean.TaltazoDetails;

public interface ClaimFastagView {
    void openClaimDetails(TaltazoDetails taltazoDetails);
}
