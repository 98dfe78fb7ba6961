// Stand-in bean: the server's list of device models.
package com.dorlevex.feature.device.mapDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.util.ArrayList;

public class DeviceModel extends CommonResponse {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
