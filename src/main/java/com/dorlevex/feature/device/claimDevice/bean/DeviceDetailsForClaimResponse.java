/*
 * Envelope that carries the looked-up DeviceDetails in data alongside the CommonResponse fields.
 */
package com.dorlevex.feature.device.claimDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.io.Serializable;

public class DeviceDetailsForClaimResponse extends CommonResponse implements Serializable {


    private DeviceDetails data;

    /**
     * Leaves data null until setData is called.
     */
    DeviceDetailsForClaimResponse() {}

    public DeviceDetails getData() {
        return data;
    }
    public void setData(DeviceDetails data) {
        this.data = data;
    }
}
