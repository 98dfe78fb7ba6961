/*
 * Status envelope adding a data string. Its constructor forwards the four status values and leaves
 * data null.
 */
package com.dorlevex.common.bean;

public class StatusResponse extends CommonResponse {

    private String data;

    public StatusResponse(Boolean success, Long serverTime, String errorCode, String message) {
        super(success, serverTime, errorCode, message);
    }

    public String getData() {
        return data;
    }
}
