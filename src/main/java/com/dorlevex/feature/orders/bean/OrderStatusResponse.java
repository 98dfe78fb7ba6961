/*
 * Response bean describing an order's status: an event string, an order id, an availability
 * window, remark and contact text, a boolean flag and a location-reject object, each kept as a
 * plain field with a getter and setter and no checks or logic of its own.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.feature.location.locationReject.model.LocationRejectDTO;

import com.google.gson.annotations.SerializedName;

/**
 * order status response
 */
public class OrderStatusResponse extends CommonResponse {
    /**
     * Gson reads and writes this field under the JSON key "event"; the other fields use their own
     * names as keys.
     */
    @SerializedName("event")
    private String event;
    /**
     * Boxed Long, so the window bounds stay null when absent, unlike the primitive flag below.
     */
    private Long availableFromTime;
    private Long availableToTime;

    /**
     * Primitive boolean, so it reads false when never set rather than null.
     */
    private boolean response;
    private Long orderId;
    private String remarks;
    private String driverPOC;
    /**
     * Nested object that stays null until set.
     */
    private LocationRejectDTO locationDTO;

    public Long getAvailableFromTime() {
        return availableFromTime;
    }

    public Long getAvailableToTime() {
        return availableToTime;
    }

    public String getDriverPOC() {
        return driverPOC;
    }

    public String getEvent() {
        return event;
    }

    public LocationRejectDTO getLocationDTO() {
        return locationDTO;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isResponse() {
        return response;
    }

    public void setAvailableFromTime(Long availableFromTime) {
        this.availableFromTime = availableFromTime;
    }

    public void setAvailableToTime(Long availableToTime) {
        this.availableToTime = availableToTime;
    }

    public void setDriverPOC(String driverPOC) {
        this.driverPOC = driverPOC;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLocationDTO(LocationRejectDTO locationDTO) {
        this.locationDTO = locationDTO;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

}
