package com.dorlevex.feature.selbeViaFulfilment.ocr.model

import androidx.annotation.Keep
import json.ApiField

/**
 * A null status means the response carried none, which differs from ACCEPTED and from REJECTED.
 */
@Keep
data class SealValidationResponse(
    @field:ApiField("validationStatus")
    val validationStatus: ValidationStatusEnum? = null, // ACCEPTED | REJECTED
    @field:ApiField("errorMessage")
    val errorMessage: String? = null
)
