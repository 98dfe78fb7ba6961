/*
 * Holds the RemarkDTO list wrapped by OrderStatusRemarks.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.util.ArrayList;

public class Remarks extends CommonResponse {
    private ArrayList<RemarkDTO> list;

    /**
     * Returns the stored list itself, so changes made by callers affect this bean.
     */
    public ArrayList<RemarkDTO> getRemarks() {
        return list;
    }

    public void setRemarks(ArrayList<RemarkDTO> list) {
        this.list = list;
    }
}
