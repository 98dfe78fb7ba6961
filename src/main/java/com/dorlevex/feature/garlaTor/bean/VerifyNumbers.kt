package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.taltazo.model.ValidateDTO
import json.ApiField

/**
 * Response model holding ValidateDTO parsed from the "data" key.
 */
data class VerifyNumbers(
    @ApiField("data")
    var data: ValidateDTO? = null
) : WeCommonModel()
