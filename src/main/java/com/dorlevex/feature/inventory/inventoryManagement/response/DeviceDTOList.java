/*
 * Holds one device, despite the List in its name; Gson fills its id, status, hardware type and
 * IMEI from the matching JSON keys.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import lombok.Getter;
import lombok.Setter;

public class DeviceDTOList extends CommonResponse {

    @Expose
    @Getter
    @Setter
    @SerializedName("deviceId")
    private Integer deviceId;

    @Expose
    @Getter
    @Setter
    @SerializedName("deviceStatus")
    private String deviceStatus;

    /**
     * The JSON key is hardwareType, but Lombok names the accessors after the field:
     * getHardwareTypeEnum and setHardwareTypeEnum.
     */
    @Expose
    @Getter
    @Setter
    @SerializedName("hardwareType")
    private String hardwareTypeEnum;

    @Expose
    @Getter
    @Setter
    @SerializedName("imei")
    private String imei;

}
