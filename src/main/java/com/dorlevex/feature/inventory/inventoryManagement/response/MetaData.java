/*
 * Four device counts that Gson reads from the keys aisCount, faultyCount, lostCount and
 * nonAisCount.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import lombok.Getter;
import lombok.Setter;

public class MetaData extends CommonResponse {

    /**
     * Each count is a boxed Integer, so a count missing from the JSON stays null rather than zero;
     * check for null before unboxing.
     */
    @Expose
    @Getter
    @Setter
    @SerializedName("aisCount")
    private Integer aisCount;

    @Expose
    @Getter
    @Setter
    @SerializedName("faultyCount")
    private Integer faultyCount;

    @Expose
    @Getter
    @Setter
    @SerializedName("lostCount")
    private Integer lostCount;

    @Expose
    @Getter
    @Setter
    @SerializedName("nonAisCount")
    private Integer nonAisCount;
}
