/*
 * Base response envelope that the app's response beans extend: a success flag, server time, error
 * code and message. All four fields are boxed or reference types, so each may be null. Subclasses
 * add their payload fields beside these. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.dorlevex.common.bean;

import androidx.annotation.Keep;

@Keep
public class CommonResponse {
    private String errorCode;
    private Boolean success;
    private String message;
    private Long serverTime;

    public CommonResponse(Boolean success, Long serverTime, String errorCode, String message) {
        this.success = success;
        this.serverTime = serverTime;
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Takes a primitive boolean, which is autoboxed, so success is never null on this path.
     * errorCode is left null.
     */
    public CommonResponse(String message, boolean success, Long serverTime) {
        this.message = message;
        this.success = success;
        this.serverTime = serverTime;

    }

    public CommonResponse() {

    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Long getServerTime() {
        return serverTime;
    }


    /**
     * Returns the boxed flag, which is null when no constructor or setter supplied it. Unboxing it
     * in a condition would then throw NullPointerException.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
