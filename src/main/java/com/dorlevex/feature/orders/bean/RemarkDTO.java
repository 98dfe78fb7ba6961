/*
 * Remark entry pairing reason text with a Boolean enable flag, listed by Remarks.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

/**
 * orders remark Model
 */
public class RemarkDTO extends CommonResponse {
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean enable;
    private String reason;

    public Boolean getEnable() {
        return enable;
    }

    public String getReason() {
        return reason;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
