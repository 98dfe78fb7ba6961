/*
 * Holds two texts read from the JSON keys en and hi; either is null when its key is missing, so
 * callers need a fallback.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

import com.google.gson.annotations.SerializedName;

public class LangVsFaultReasonContent extends CommonResponse {
    @SerializedName("en")
    private String en;
    @SerializedName("hi")
    private String hi;

    public String getEn() {
        return en;
    }

    public String getHi() {
        return hi;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setHi(String hi) {
        this.hi = hi;
    }
}
