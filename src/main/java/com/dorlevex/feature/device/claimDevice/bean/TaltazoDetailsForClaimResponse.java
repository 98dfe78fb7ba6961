package com.dorlevex.feature.device.claimDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.io.Serializable;

/**
 * Wrapper around the TaltaZo lookup result, where data is null until it is set or deserialized.
 */
public class TaltazoDetailsForClaimResponse extends CommonResponse implements Serializable {


    private TaltazoDetails data;

    /**
     * The constructor is package-private, so code outside this package cannot create the wrapper
     * directly.
     */
    TaltazoDetailsForClaimResponse() {}

    public TaltazoDetails getData() {
        return data;
    }
    public void setData(TaltazoDetails data) {
        this.data = data;
    }
}
