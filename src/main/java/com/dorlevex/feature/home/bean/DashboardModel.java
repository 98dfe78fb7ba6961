package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

import m8.c_2;

/**
 * One dashboard entry; each field reads from the short key in its c_2 annotation, so faultyReason
 * is filled from "fr".
 */
public class DashboardModel extends CommonResponse {
    @c_2("fr")
    private String faultyReason;

    @c_2("imdto")
    private InstallationMetaDataDTO imdto;

    /**
     * Boxed Long so an absent value stays null rather than zero.
     */
    @c_2("itime")
    private Long itime;

    @c_2("oi")
    private Long oi;

    @c_2("ot")
    private String ot;

    @c_2("vn")
    private String vn;

    public String getFaultyReason() {
        return faultyReason;
    }

    public InstallationMetaDataDTO getImdto() {
        return imdto;
    }

    public Long getItime() {
        return itime;
    }

    public Long getOi() {
        return oi;
    }

    public String getOt() {
        return ot;
    }

    public String getVn() {
        return vn;
    }

    public void setFaultyReason(String faultyReason) {
        this.faultyReason = faultyReason;
    }

    public void setImdto(InstallationMetaDataDTO imdto) {
        this.imdto = imdto;
    }

    public void setItime(Long itime) {
        this.itime = itime;
    }

    public void setOi(Long oi) {
        this.oi = oi;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }
}
