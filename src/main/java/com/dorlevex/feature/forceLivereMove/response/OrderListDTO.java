// Stand-in bean: a page of orders.
package com.dorlevex.feature.forceLivereMove.response;

import com.dorlevex.common.bean.OrderModel;

import java.util.List;

public class OrderListDTO {
    private List<OrderModel> orderModels;

    public List<OrderModel> getOrderModels() {
        return orderModels;
    }
}
