/*
 * Gson request body for seal validation, naming order, vehicle, document code and a status string.
 * Every field may be null.
 */
package com.dorlevex.feature.selbeViaFulfilment.ocr.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SealValidationRequest(
    @field:SerializedName("orderId")
    val orderId: String? = null,
    @field:SerializedName("vehicleId")
    val vehicleId: String? = null,
    @field:SerializedName("docCode")
    val docCode: String? = null,
    @field:SerializedName("status")
    val status: String? = null
)
