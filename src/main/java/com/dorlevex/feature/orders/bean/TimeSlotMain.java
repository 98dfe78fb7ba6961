/*
 * Response carrying SlotModel entries under JSON key "data".
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

import api.response.SlotModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * time slot main response
 */
public class TimeSlotMain extends CommonResponse {
    @SerializedName("data")
    @Expose
    private List<SlotModel> data;

    public List<SlotModel> getData() {
        return data;
    }

    public void setData(List<SlotModel> data) {
        this.data = data;
    }
}
