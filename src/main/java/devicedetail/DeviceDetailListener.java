// Callback: the peripheral claim screen shows the claimed device's details.
package devicedetail;

import com.dorlevex.feature.peripheralClaim.PeripheralClaimDetail;

public interface DeviceDetailListener {
    void showDeviceDetails(PeripheralClaimDetail claimDetail);
}
