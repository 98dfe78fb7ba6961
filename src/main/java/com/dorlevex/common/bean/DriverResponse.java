/*
 * Response envelope whose payload is a single DriverModel held in data.
 */
package com.dorlevex.common.bean;

public class DriverResponse extends CommonResponse {
    private DriverModel data;

    /**
     * The primitive success and serverTime are boxed before reaching CommonResponse, so neither is
     * null here.
     */
    public DriverResponse(boolean success, long serverTime, String errorCode, String message, DriverModel driverModel) {
        super(success, serverTime, errorCode, message);
        this.data = driverModel;

    }

    public DriverModel getData() {
        return data;
    }

    public void setData(DriverModel data) {
        this.data = data;
    }


}
