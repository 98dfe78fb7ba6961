// Plain bean written for this area: the cancellation remarks answer read by OrderViewModel.
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

public class CancellationRemarks extends CommonResponse {
    private Remarks data;

    public Remarks getData() {
        return data;
    }
}
