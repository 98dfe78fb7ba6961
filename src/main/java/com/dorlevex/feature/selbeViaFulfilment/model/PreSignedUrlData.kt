package com.dorlevex.feature.selbeViaFulfilment.model

import androidx.annotation.Keep
import json.ApiField

/**
 * imageId has no ApiField mapping, unlike the other fields, and is not part of the API payload.
 */
@Keep
data class PreSignedUrlData(
    @field:ApiField("docUrl")
    var docUrl: String? = null,
    @field:ApiField("docResourceKey")
    val docResourceKey: String? = null,
    @field:ApiField("docCode")
    var docCode: String? = null,
    var imageId: String? = null
)
