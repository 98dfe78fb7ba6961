/*
 * Holds two strings and a nested LangVsFaultReasonContent, each mapped by Gson from its annotated
 * key. The nested object may be absent, leaving getLfrc null. Its own en and hi fields may also be
 * null independently.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

import com.google.gson.annotations.SerializedName;

public class InstallationMetaDataDTO extends CommonResponse {
    @SerializedName("frh")
    private String frh;
    @SerializedName("ite")
    private String ite;
    @SerializedName("lfrc")
    private LangVsFaultReasonContent lfrc;

    public String getFrh() {
        return frh;
    }

    public String getIte() {
        return ite;
    }

    public LangVsFaultReasonContent getLfrc() {
        return lfrc;
    }

    public void setFrh(String frh) {
        this.frh = frh;
    }

    public void setIte(String ite) {
        this.ite = ite;
    }

    public void setLfrc(LangVsFaultReasonContent lfrc) {
        this.lfrc = lfrc;
    }
}
