package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.taltazo.model.SuggestTagDetails
import json.ApiField

/**
 * Response model holding SuggestTagDetails from the "data" key.
 */
data class SuggestTagDTO(
    @ApiField("data")
    var data: SuggestTagDetails? = null
) : WeCommonModel()
