package com.dorlevex.feature.forceLivereMove.response;

import com.dorlevex.common.bean.CommonResponse;

import annotations.ApiField;
import annotations.FieldMarker;

public class OrderListResponse extends CommonResponse {
    @FieldMarker
    @ApiField("data")
    private OrderListDTO data;

    public OrderListDTO getData() {
        return this.data;
    }

    public void setData(OrderListDTO orderListDTO) {
        this.data = orderListDTO;
    }
}
