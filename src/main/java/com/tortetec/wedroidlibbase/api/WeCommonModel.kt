// Shared base of the server answers: the common envelope fields.
package com.tortetec.wedroidlibbase.api

import com.google.gson.annotations.SerializedName

open class WeCommonModel {
    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("serverTime")
    var serverTime: Long? = null
}
