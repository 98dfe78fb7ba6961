package com.dorlevex.feature.selbeViaFulfilment.ocr.model

import androidx.annotation.Keep
import json.ApiField

/**
 * All fields are nullable, so a request can be built with only some fields set.
 */
@Keep
data class SealValidationRequest(
    @field:ApiField("orderId")
    val orderId: String? = null,
    @field:ApiField("vehicleId")
    val vehicleId: String? = null,
    @field:ApiField("docCode")
    val docCode: String? = null,
    @field:ApiField("status")
    val status: String? = null
)
