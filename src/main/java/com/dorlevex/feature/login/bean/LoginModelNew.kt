/*
 * Adds a Gson-mapped, nullable data field of type Login to the common response model.
 */
package com.dorlevex.feature.login.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import com.google.gson.annotations.SerializedName

class LoginModelNew : WeCommonModel() {
    @SerializedName("data")
    var data: Login? = null
}
