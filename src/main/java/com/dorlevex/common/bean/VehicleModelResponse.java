/*
 * Wraps a list of VehicleOperatorModel entries together with the success flag, response code,
 * message and response id, which the constructor passes to CommonResponse; the list is held by
 * reference, not copied.
 */
package com.dorlevex.common.bean;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class VehicleModelResponse extends CommonResponse {
    private ArrayList<VehicleOperatorModel> data;

    public VehicleModelResponse(boolean success, long responseCode, String message, String responseId, ArrayList<VehicleOperatorModel> data) {
        super(success, responseCode, message, responseId);
        this.data = data;
    }

    public ArrayList<VehicleOperatorModel> getData() {
        return data;
    }

    public void setData(ArrayList<VehicleOperatorModel> data) {
        this.data = data;
    }
}
