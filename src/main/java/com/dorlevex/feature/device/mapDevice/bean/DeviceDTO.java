/*
 * Holds one device's model and hardware type, which Gson reads from the JSON keys "deviceModel"
 * and "hardwareType", next to the status fields inherited from CommonResponse.
 */
package com.dorlevex.feature.device.mapDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

import com.google.gson.annotations.SerializedName;

public class DeviceDTO extends CommonResponse {

    @SerializedName("deviceModel")
    String deviceModel;
    @SerializedName("hardwareType")
    String hardwareType;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }
}
