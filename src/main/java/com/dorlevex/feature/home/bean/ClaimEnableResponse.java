/*
 * Response wrapper whose only payload is a nullable Boolean in data, next to the fields inherited
 * from CommonResponse.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

public class ClaimEnableResponse extends CommonResponse {

    private Boolean data;

    ClaimEnableResponse(){}
    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
