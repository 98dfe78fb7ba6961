/*
 * Gson model for a set of counters, each read from the JSON key given in its @SerializedName.
 * Every key matches its field name, so the annotations pin the keys independently of the Java
 * names. Seven values are kept as String and two as boxed Integer. Any key missing from the
 * payload leaves its field null rather than zero or empty. Callers must null-check each getter
 * before using it.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

import com.google.gson.annotations.SerializedName;

public class CountDTO extends CommonResponse {
    @SerializedName("b2bc")
    private String b2bc;
    @SerializedName("ec")
    private String ec;
    @SerializedName("ic")
    private String ic;
    @SerializedName("ta")
    private String ta;
    /**
     * tic and wic are the only numeric fields, so these are the two that arrive already parsed as
     * numbers; all others stay text and need parsing by the caller.
     */
    @SerializedName("tic")
    private Integer tic;
    @SerializedName("tir")
    private String tir;
    @SerializedName("tp")
    private String tp;
    @SerializedName("trc")
    private String trc;
    @SerializedName("wic")
    private Integer wic;
    public String getB2bc() {
        return b2bc;
    }
    public String getEc() {
        return ec;
    }
    public String getIc() {
        return ic;
    }
    public String getTa() {
        return ta;
    }
    public Integer getTic() {
        return tic;
    }
    public String getTir() {
        return tir;
    }
    public String getTp() {
        return tp;
    }
    public String getTrc() {
        return trc;
    }
    public Integer getWic() {
        return wic;
    }
    public void setB2bc(String b2bc) {
        this.b2bc = b2bc;
    }
    public void setEc(String ec) {
        this.ec = ec;
    }
    public void setIc(String ic) {
        this.ic = ic;
    }
    public void setTa(String ta) {
        this.ta = ta;
    }
    public void setTic(Integer tic) {
        this.tic = tic;
    }
    public void setTir(String tir) {
        this.tir = tir;
    }
    public void setTp(String tp) {
        this.tp = tp;
    }
    public void setTrc(String trc) {
        this.trc = trc;
    }
    public void setWic(Integer wic) {
        this.wic = wic;
    }
}
