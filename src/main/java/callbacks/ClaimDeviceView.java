// Callback of ClaimDeviceViewModel: the looked-up device is ready for the claim dialog.
package callbacks;

import com.dorlevex.feature.device.claimDevice.bean.DeviceDetails;

public interface ClaimDeviceView {
    void openClaimDetails(DeviceDetails deviceDetails);
}
