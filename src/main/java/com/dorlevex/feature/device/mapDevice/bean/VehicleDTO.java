/*
 * Carries a vehicle's details next to the inherited CommonResponse status fields; tyre count, size
 * in feet and tonnage are kept as strings, so callers parse them if they need numbers.
 */
package com.dorlevex.feature.device.mapDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

public class VehicleDTO extends CommonResponse {

    /**
     * Being a Boolean object rather than a primitive, hq starts as null and stays null until setHq
     * is called, so unboxing it unchecked throws a NullPointerException.
     */
    private Boolean hq;
    private String noOfTyres,sizeInFt,tonnage,truckType,vehicleNumber;

    public Boolean getHq() {
        return hq;
    }

    public String getNoOfTyres() {
        return noOfTyres;
    }

    public String getSizeInFt() {
        return sizeInFt;
    }

    public String getTonnage() {
        return tonnage;
    }

    public String getTruckType() {
        return truckType;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setHq(Boolean hq) {
        this.hq = hq;
    }

    public void setNoOfTyres(String noOfTyres) {
        this.noOfTyres = noOfTyres;
    }

    public void setSizeInFt(String sizeInFt) {
        this.sizeInFt = sizeInFt;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
