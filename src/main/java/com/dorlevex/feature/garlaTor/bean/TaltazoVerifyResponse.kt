package com.dorlevex.feature.garlaTor.bean

import com.dorlevex.common.bean.CommonResponse
import app.taltazo.model.TaltazoData
import json.ApiField

/**
 * Response model holding TaltazoData parsed from the "data" key.
 */
data class TaltazoVerifyResponse(
    @ApiField("data")
    val taltazoData: TaltazoData? = null
) : CommonResponse()
