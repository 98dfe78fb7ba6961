/*
 * Device totals for one out-scan month: the count of penalized devices, the count of all devices
 * and the month string.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import lombok.Getter;
import lombok.Setter;

public class MonthWiseDeviceDetails extends CommonResponse {

    /**
     * The field names differ from the JSON keys, so the accessors are getPenaltyCount and
     * getCount; as primitives, missing keys leave them at 0.
     */
    @Getter
    @Setter
    @Expose
    @SerializedName("countOfPenalizedDevices")
    private int penaltyCount;

    @Getter
    @Setter
    @Expose
    @SerializedName("countOfTotalDevices")
    private int count;

    @Getter
    @Setter
    @Expose
    @SerializedName("outScanMonth")
    private String outScanMonth;

    }
