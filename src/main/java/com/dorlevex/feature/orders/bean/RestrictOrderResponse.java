/*
 * Payload carried inside RestrictOrderResponseMain, holding a Boolean and a String with plain
 * accessors.
 */
package com.dorlevex.feature.orders.bean;

import com.dorlevex.common.bean.CommonResponse;

public class RestrictOrderResponse extends CommonResponse {
    /**
     * Boxed, so it can be null when unset.
     */
    private Boolean re;

    private String rm;

    public Boolean getRe() {
        return re;
    }

    public String getRm() {
        return rm;
    }

    public void setRe(Boolean re) {
        this.re = re;
    }

    public void setRm(String rm) {
        this.rm = rm;
    }
}
