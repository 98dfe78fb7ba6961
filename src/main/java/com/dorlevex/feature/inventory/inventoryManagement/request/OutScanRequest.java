/*
 * Request body for an out-scan, which Gson maps to the keys toUserCode and imeiList; Lombok
 * generates the getters and setters.
 */
package com.dorlevex.feature.inventory.inventoryManagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class OutScanRequest extends CommonResponse {

    @Expose
    @Setter
    @Getter
    @SerializedName("toUserCode")
    public  String toUserCode;

    /**
     * Stays null until a list is set.
     */
    @Getter
    @Setter
    @SerializedName("imeiList")
    @Expose
    public List<String> imeiList = null;
}
