/*
 * Holds the login response data that Gson fills from JSON by each field's @SerializedName key, on
 * top of whatever CommonResponse already carries. Every member is a plain getter or setter, so no
 * value is checked, derived or defaulted here.
 */
package com.dorlevex.feature.login.bean;

import com.dorlevex.common.bean.CommonResponse;

import com.google.gson.annotations.SerializedName;

public class Login extends CommonResponse {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("installerRole")
    private String installerRole;

    /**
     * The JSON key is "userCode" while the field is named code, so getCode and setCode read and
     * write the value sent under "userCode".
     */
    @SerializedName("userCode")
    private String code;

    @SerializedName("installerType")
    private String installerType;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    /**
     * attemptLeft and blockTime are primitive ints, so when the JSON leaves them out they keep 0
     * instead of becoming null. A caller can't tell a missing value from a real zero.
     */
    @SerializedName("attemptLeft")
    private int attemptLeft;

    @SerializedName("blockTime")
    private int blockTime;


    public int getAttemptLeft() {
        return attemptLeft;
    }

    public void setAttemptLeft(int attemptLeft) {
        this.attemptLeft = attemptLeft;
    }

    public int getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(int blockTime) {
        this.blockTime = blockTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getInstallerRole() {
        return installerRole;
    }

    public String getCode() {
        return code;
    }

    public String getInstallerType() {
        return installerType;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setInstallerRole(String installerRole) {
        this.installerRole = installerRole;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setInstallerType(String installerType) {
        this.installerType = installerType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
