/*
 * Request body for an in-scan, which Gson maps to the JSON keys fromUserCode, imeiList and
 * skipSlotInscan.
 */
package com.dorlevex.feature.inventory.inventoryManagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class InScanRequest extends CommonResponse {

    @Expose
    @Getter
    @Setter
    @SerializedName("fromUserCode")
    public  String fromUserCode;

    /**
     * Stays null until a list is set, and Gson by default leaves null fields out of the JSON it
     * writes.
     */
    @Getter
    @Setter
    @SerializedName("imeiList")
    @Expose
    public List<String> imeiList = null;

    /**
     * Lombok makes no accessors for this field, so the hand-written getskipSlotInscan and
     * setskipSlotInscan below are used; the boxed Boolean can stay null.
     */
    @SerializedName("skipSlotInscan")
    @Expose
    public Boolean skipSlotInscan;

    public Boolean getskipSlotInscan() {
        return skipSlotInscan;
    }

    public void setskipSlotInscan(Boolean skipSlotInscan) {
        this.skipSlotInscan = skipSlotInscan;
    }
}
