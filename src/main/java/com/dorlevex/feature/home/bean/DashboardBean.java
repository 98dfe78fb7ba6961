/*
 * Holds six dashboard counts as boxed Integers. These are escalations and installations for this
 * month, today and yesterday. There are no setters, so the fields stay null unless a
 * reflection-based deserializer fills them, and each may stay null independently.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

public class DashboardBean extends CommonResponse {

    private Integer escalationsDoneThisMonth;
    private Integer escalationsDoneToday;
    private Integer escalationsDoneYesterday;
    private Integer installationsDoneThisMonth;
    private Integer installationsDoneYesterday;
    private Integer installionsDoneToday;

    public Integer getEscalationsDoneThisMonth() {
        return escalationsDoneThisMonth;
    }

    public Integer getEscalationsDoneToday(){
        return escalationsDoneToday;
    }

    public Integer getEscalationsDoneYesterday() {
        return escalationsDoneYesterday;
    }

    public Integer getInstallationsDoneThisMonth() {
        return installationsDoneThisMonth;
    }

    public Integer getInstallationsDoneYesterday() {
        return installationsDoneYesterday;
    }

    public Integer getInstallionsDoneToday() {
        return installionsDoneToday;
    }
}
