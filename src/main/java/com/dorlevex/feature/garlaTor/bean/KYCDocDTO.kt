/*
 * Response model whose "data" JSON key Gson maps into a nullable KYCDocs object.
 */
package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.taltazo.model.KYCDocs
import com.google.gson.annotations.SerializedName

data class KYCDocDTO(
    @SerializedName("data")
    var data: KYCDocs? = null
) : WeCommonModel()
