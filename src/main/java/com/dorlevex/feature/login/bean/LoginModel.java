// Written for the build: the answer of the reset-password OTP check (same shape as LoginModelNew).
package com.dorlevex.feature.login.bean;

import com.dorlevex.common.bean.CommonResponse;
import com.google.gson.annotations.SerializedName;

public class LoginModel extends CommonResponse {

    @SerializedName("data")
    private Login data;

    public Login getData() {
        return data;
    }
}
