package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.taltazo.model.KYCDocs
import json.ApiField

/**
 * Response model holding KYCDocs parsed from the "data" key.
 */
data class KYCDocDTO(
    @ApiField("data")
    var data: KYCDocs? = null
) : WeCommonModel()
