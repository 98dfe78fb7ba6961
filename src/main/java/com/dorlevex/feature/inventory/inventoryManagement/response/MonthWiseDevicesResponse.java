/*
 * Wraps the month-wise results, with Gson reading the JSON key data into a list of
 * MonthWiseDeviceDetails.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class MonthWiseDevicesResponse extends CommonResponse {

    /**
     * Stays null when data is absent from the JSON.
     */
    @Getter
    @Setter
    @SerializedName("data")
    @Expose
    private ArrayList<MonthWiseDeviceDetails> monthWiseDeviceDetails = null;

}
