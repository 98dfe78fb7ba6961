package com.dorlevex.feature.garlaTor.bean

import com.dorlevex.common.bean.CommonResponse
import app.taltazo.model.TaltazoData
import com.google.gson.annotations.SerializedName

/**
 * Response model holding TaltazoData parsed from the "data" key.
 */
data class TaltazoVerifyResponse(
    @SerializedName("data")
    val taltazoData: TaltazoData? = null
) : CommonResponse()
