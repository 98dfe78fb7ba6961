package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import json.ApiField

/**
 * Response model whose data field is mapped from the JSON key "data".
 */
data class TaltazoSubmissionResponse(
    @ApiField("data")
    var data: String? = null
) : WeCommonModel()
