/*
 * Gson-mapped body for a visit requirement, carrying the order, vehicle, location, contact number,
 * availability window and a list of reasons. Each field has an explicit JSON key through
 * @SerializedName. Each is also marked @Expose, so it stays in the JSON even when Gson is built to
 * skip fields without that annotation. Every field is a nullable wrapper or reference type, so a
 * key absent from the JSON leaves its field null. This includes reasons, which starts as null
 * rather than an empty list.
 */
package com.dorlevex.feature.forceLivereMove.request;

import com.dorlevex.common.bean.CommonResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class VisitRequireRequest extends CommonResponse {
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("availabilityFromTime")
    private Long availabilityFromTime;
    @Expose
    @SerializedName("availabilityToTime")
    private Long availabilityToTime;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Unlike the numeric pocNumber, orderId is kept as a string, so an order id whose JSON value
     * is a quoted string can map here.
     */
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("pocNumber")
    private Long pocNumber;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("vehicleNumber")
    private String vehicleNumber;
    @Expose
    @SerializedName("reasons")
    private List<String> reasons = null;

    public String getAddress() {
        return this.address;
    }

    public Long getAvailabilityFromTime() {
        return this.availabilityFromTime;
    }

    public Long getAvailabilityToTime() {
        return this.availabilityToTime;
    }

    public String getCity() {
        return this.city;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public Long getPocNumber() {
        return this.pocNumber;
    }

    public List<String> getReasons() {
        return this.reasons;
    }

    public String getState() {
        return this.state;
    }

    public String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailabilityFromTime(Long availabilityFromTime) {
        this.availabilityFromTime = availabilityFromTime;
    }

    public void setAvailabilityToTime(Long availabilityToTime) {
        this.availabilityToTime = availabilityToTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPocNumber(Long pocNumber) {
        this.pocNumber = pocNumber;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
