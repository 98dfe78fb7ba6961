/*
 * Gson response wrapping a single OrderListDTO under the "data" key. The field is @Expose-marked,
 * so it survives Gson configurations that require that annotation.
 */
package com.dorlevex.feature.forceLivereMove.response;

import com.dorlevex.common.bean.CommonResponse;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class OrderListResponse extends CommonResponse {
    @Expose
    @SerializedName("data")
    private OrderListDTO data;

    public OrderListDTO getData() {
        return this.data;
    }

    public void setData(OrderListDTO orderListDTO) {
        this.data = orderListDTO;
    }
}
