package com.dorlevex.feature.login.bean;

import com.dorlevex.common.bean.CommonResponse;

import json.ApiField;

public class Login extends CommonResponse {

    @ApiField("accessToken")
    private String accessToken;

    @ApiField("installerRole")
    private String installerRole;

    @ApiField("userCode")
    private String code;

    @ApiField("installerType")
    private String installerType;

    @ApiField("name")
    private String name;

    @ApiField("email")
    private String email;

    @ApiField("attemptLeft")
    private int attemptLeft;

    @ApiField("blockTime")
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
