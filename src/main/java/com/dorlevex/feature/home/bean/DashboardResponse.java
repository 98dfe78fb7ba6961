/*
 * Wraps a DashboardBean in data; the constructor only forwards the status fields to
 * CommonResponse, and with no setter data stays null until deserialized.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

public class DashboardResponse extends CommonResponse {

    private DashboardBean data;

    public DashboardResponse(Boolean status, Long timestamp, String error, String message) {
        super(status, timestamp, error, message);
    }

    public DashboardBean getData() {
        return data;
    }
}
