/*
 * Inventory details read by Gson: a code, name and phone number, the devices as DeviceDTOList
 * entries and as bare IMEI strings, an initiation time, and the user code and name for an
 * out-scan.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class InventoryDetailsResponse extends CommonResponse {

    @Expose
    @Setter
    @Getter
    @SerializedName("code")
    private String code;

    @Getter
    @Setter
    private String identifierType;

    @Expose
    @Getter
    @Setter
    @SerializedName("deviceDTOList")
    private List<DeviceDTOList> deviceDTOList = null;

    @Getter
    @Setter
    @SerializedName("imeiList")
    @Expose
    private List<String> imeiList = null;

    @Getter
    @Setter
    @SerializedName("initiationTime")
    @Expose
    private String initiationTime;

    /**
     * This field also has no Gson annotations, the same as identifierType.
     */
    @Getter
    @Setter
    private String inventoryDeviceType;

    @Expose
    @Setter
    @Getter
    @SerializedName("name")
    private String name;

    @Expose
    @Getter
    @Setter
    @SerializedName("outScanToUserCode")
    private String outScanToUserCode;
    @Expose
    @Getter
    @Setter
    @SerializedName("outScanToUserName")
    private String outScanToUserName;
    @Expose
    @Getter
    @Setter
    @SerializedName("phoneNumber")
    private String phoneNumber;
}
