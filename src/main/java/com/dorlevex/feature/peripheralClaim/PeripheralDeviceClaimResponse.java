// Stand-in bean: the answer to a peripheral claim.
package com.dorlevex.feature.peripheralClaim;

import com.dorlevex.common.bean.CommonResponse;

public class PeripheralDeviceClaimResponse extends CommonResponse {
    private PeripheralClaimDetail data;

    public PeripheralClaimDetail getData() {
        return data;
    }
}
