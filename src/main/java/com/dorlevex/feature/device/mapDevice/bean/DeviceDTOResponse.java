/*
 * Wraps a list of DeviceDTO entries, which Gson fills from the JSON array under the key "list"
 * rather than from a key named after the field.
 */
package com.dorlevex.feature.device.mapDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeviceDTOResponse extends CommonResponse {
    @SerializedName("list")
    private List<DeviceDTO> deviceDTO;


    public List<DeviceDTO> getDeviceDTO() {
        return deviceDTO;
    }

    public void setDeviceDTO(List<DeviceDTO> deviceDTO) {
        this.deviceDTO = deviceDTO;
    }
}
