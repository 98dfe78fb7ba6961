// Plain bean written for this area: the orders list answer of InstallerApi.fetchOrders.
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.OrderModel;

import java.util.ArrayList;

public class OrderResponse extends CommonResponse {
    private ArrayList<OrderModel> data;

    public ArrayList<OrderModel> getData() {
        return data;
    }
}
