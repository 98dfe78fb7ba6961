// Stand-in bean: a server answer whose data is one number (the mapped vehicle's id).
package com.dorlevex.feature.device.mapDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

public class LongResponse extends CommonResponse {
    private Long data;

    public Long getData() {
        return data;
    }
}
