/*
 * Response wrapper whose data field carries TimeSlotRemarks, the list of remark strings; null
 * until set.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

/**
 * time slot remarks
 */
public class SpecialRemarks extends CommonResponse {
    private TimeSlotRemarks data;

    public TimeSlotRemarks getData() {
        return data;
    }

    public void setData(TimeSlotRemarks data) {
        this.data = data;
    }
}
