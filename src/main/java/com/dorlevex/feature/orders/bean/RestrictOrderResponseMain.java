/*
 * Response wrapper whose data field carries a RestrictOrderResponse; getData returns null until
 * setData is called.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

public class RestrictOrderResponseMain extends CommonResponse {
    private RestrictOrderResponse data;

    public RestrictOrderResponse getData() {
        return data;
    }

    public void setData(RestrictOrderResponse data) {
        this.data = data;
    }
}
