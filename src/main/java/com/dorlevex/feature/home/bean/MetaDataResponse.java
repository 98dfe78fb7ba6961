/*
 * Two nullable Boolean flags with no @SerializedName, so each field name is its JSON key. An
 * absent key yields null, not false, so unboxing without a check throws.
 */
package com.dorlevex.feature.home.bean;

import com.dorlevex.common.bean.CommonResponse;

public class MetaDataResponse extends CommonResponse {

    /**
     * The accessor names drop or add the is prefix relative to these fields, so only field-based
     * mapping sees these exact keys.
     */
    private Boolean isCcCallingBtnEnabled;
    private Boolean fuelBleFulfillment;

    public Boolean getCcCallingBtnEnabled() {
        return isCcCallingBtnEnabled;
    }

    public Boolean getIsFuelBleFulfillment() {
        return fuelBleFulfillment;
    }

    public void setCcCallingBtnEnabled(Boolean ccCallingBtnEnabled) {
        isCcCallingBtnEnabled = ccCallingBtnEnabled;
    }

    public void setIsFuelBleFulfillment(Boolean fuelBleFulfillment) {
        this.fuelBleFulfillment = fuelBleFulfillment;
    }
}
