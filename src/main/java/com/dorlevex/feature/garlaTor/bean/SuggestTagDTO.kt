/*
 * Response model that Gson fills from JSON, placing the "data" key into a nullable
 * SuggestTagDetails.
 */
package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.taltazo.model.SuggestTagDetails
import com.google.gson.annotations.SerializedName

data class SuggestTagDTO(
    @SerializedName("data")
    var data: SuggestTagDetails? = null
) : WeCommonModel()
