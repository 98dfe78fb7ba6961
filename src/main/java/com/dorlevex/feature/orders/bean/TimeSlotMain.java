package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

import api.response.SlotModel;

import java.util.List;

import m8.a_2;
import m8.c_2;

/**
 * time slot main response
 */
public class TimeSlotMain extends CommonResponse {
    /**
     * The annotations bind this list to the "data" key when serializing and deserializing.
     */
    @c_2("data")
    @a_2
    private List<SlotModel> data;

    /**
     * May return null when no slots came back.
     */
    public List<SlotModel> getData() {
        return data;
    }

    public void setData(List<SlotModel> data) {
        this.data = data;
    }
}
