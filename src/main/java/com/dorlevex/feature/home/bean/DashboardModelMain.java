// Plain bean written for this area: one page of the installation summary (rows and counters).
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.util.ArrayList;

public class DashboardModelMain extends CommonResponse {
    private ArrayList<DashboardModel> dashboardModels;
    private CountDTO countDTO;

    public ArrayList<DashboardModel> getDashboardModels() {
        return dashboardModels;
    }

    public CountDTO getCountDTO() {
        return countDTO;
    }
}
