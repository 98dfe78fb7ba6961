/*
 * Notification payload with a date, an order count, an address and an order id, all kept as
 * strings. Values are set once through the constructor and read through getters; there are no
 * setters.
 */
package com.dorlevex.common.bean;

public class OrderNotificationBean extends CommonResponse {
    String date;
    String orderCount;
    String address;
    String orderId;

    public OrderNotificationBean(String date, String orderCount, String address,String orderId) {
        this.date = date;
        this.orderCount = orderCount;
        this.address = address;
        this.orderId = orderId;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderId() { return orderId; }
}
