/*
 * Pairs the CommonResponse status fields with a VehicleOperatorModel payload; the constructor
 * passes success, status, message and error to the parent and keeps the payload, which setData can
 * later replace.
 */
package com.dorlevex.feature.device.mapDevice.bean;

import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.VehicleOperatorModel;

public class VehicleDeviceDTOResponse extends CommonResponse {
    private VehicleOperatorModel data;

    public VehicleDeviceDTOResponse(Boolean success, Long status, String message, String error, VehicleOperatorModel data) {
        super(success, status, message, error);
        this.data = data;
    }

    public VehicleOperatorModel getData() {
        return data;
    }

    public void setData(VehicleOperatorModel data) {
        this.data = data;
    }
}
