/*
 * Response wrapper whose data payload holds a Remarks object, which in turn carries the RemarkDTO
 * list.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

/**
 * orders remark Model
 */
public class OrderStatusRemarks extends CommonResponse {
    private Remarks data;

    public Remarks getData() {
        return data;
    }

    public void setData(Remarks data) {
        this.data = data;
    }
}
