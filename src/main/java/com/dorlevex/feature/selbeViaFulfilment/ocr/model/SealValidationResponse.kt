/*
 * Gson model of a seal validation reply. Gson parses the status by enum constant name, giving null
 * for unknown names, and adds an optional error message.
 */
package com.dorlevex.feature.selbeViaFulfilment.ocr.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SealValidationResponse(
    @field:SerializedName("validationStatus")
    val validationStatus: ValidationStatusEnum? = null, // ACCEPTED | REJECTED
    @field:SerializedName("errorMessage")
    val errorMessage: String? = null
)
