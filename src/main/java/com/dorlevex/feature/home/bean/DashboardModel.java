/*
 * Gson model combining a fault reason string, a nested InstallationMetaDataDTO and four
 * short-keyed values. Two of those values are Long and two are String. Keys come from the
 * annotations, so faultyReason is read from fr and not from its field name. Nested objects are
 * mapped recursively into InstallationMetaDataDTO. Any absent key, including the whole imdto
 * object, leaves a null that callers must check.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

import com.google.gson.annotations.SerializedName;

public class DashboardModel extends CommonResponse {
    /**
     * The Java name differs from its JSON key, so renaming this field does not change what Gson
     * reads, but changing the annotation does.
     */
    @SerializedName("fr")
    private String faultyReason;

    @SerializedName("imdto")
    private InstallationMetaDataDTO imdto;

    @SerializedName("itime")
    private Long itime;

    @SerializedName("oi")
    private Long oi;

    @SerializedName("ot")
    private String ot;

    @SerializedName("vn")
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
