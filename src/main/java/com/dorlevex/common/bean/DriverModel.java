/*
 * Driver record with an id, name, phone number, status string and operator id, on top of the
 * inherited success, message, error code and server time. Its only constructor fills the five
 * driver fields and leaves the inherited status fields null. DriverResponse wraps one of these as
 * its data payload.
 */
package com.dorlevex.common.bean;

public class DriverModel extends CommonResponse {
    private String driverName;
    private String phoneNumber;
    private String driverStatus;
    private Integer operatorId;
    private Integer driverId;

    /**
     * The argument order differs from the field declaration order: driverId comes first and
     * driverStatus last. Every argument is a reference type and may be null.
     */
    public DriverModel(Integer driverId, String driverName, String phoneNumber, Integer operatorId, String driverStatus) {
        this.driverId = driverId;
        this.driverName = driverName;
        this.phoneNumber = phoneNumber;
        this.operatorId = operatorId;
        this.driverStatus = driverStatus;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
