package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

import m8.c_2;

/**
 * Counter bean whose fields are bound to short keys by the c_2 annotation, so renaming a field
 * leaves its key unchanged. Only tic and wic are numeric; the other counts stay strings as
 * received.
 */
public class CountDTO extends CommonResponse {
    /**
     * The annotation value, not the field name, is the key matched; changing it breaks the
     * mapping.
     */
    @c_2("b2bc")
    private String b2bc;
    @c_2("ec")
    private String ec;
    @c_2("ic")
    private String ic;
    @c_2("ta")
    private String ta;
    @c_2("tic")
    private Integer tic;
    @c_2("tir")
    private String tir;
    @c_2("tp")
    private String tp;
    @c_2("trc")
    private String trc;
    @c_2("wic")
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
    /**
     * Integer rather than int, so a missing count stays null instead of zero.
     */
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
