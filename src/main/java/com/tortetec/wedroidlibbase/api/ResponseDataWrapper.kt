// Shared server answer carrying a typed "data" payload.
package com.tortetec.wedroidlibbase.api

import com.google.gson.annotations.SerializedName

open class ResponseDataWrapper<T> : WeCommonModel() {
    @SerializedName("data")
    var data: T? = null
}
