/*
 * Holds the remark strings that SpecialRemarks carries as its data payload.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.util.ArrayList;

public class TimeSlotRemarks extends CommonResponse {
    private ArrayList<String> timeSlotRemarks;

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getTimeSlotRemarks() {
        return timeSlotRemarks;
    }

    public void setTimeSlotRemarks(ArrayList<String> timeSlotRemarks) {
        this.timeSlotRemarks = timeSlotRemarks;
    }
}
