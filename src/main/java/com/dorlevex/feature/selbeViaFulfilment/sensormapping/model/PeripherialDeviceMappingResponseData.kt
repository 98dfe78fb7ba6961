/*
 * Models a device-mapping response with identifier, unit, peripheral type and message fields, all
 * nullable.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensormapping.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson binds the JSON keys firstButton, secondButton and allowNextScreen to fields named like
 * those in ConfigurableBottomSheetData, which holds the same text and flag.
 */
@Keep
data class PeripherialDeviceMappingResponseData(
    val identifierID: String? = null,
    val identifierTypeEnum: String? = null,
    val unitId: String? = null,
    val peripheralType: String? = null,
    val errorMessage: String? = null,
    val warningMessage: String? = null,
    val description: String? = null,
    @SerializedName("firstButton")
    val rightCtaText: String? = null,
    @SerializedName("secondButton")
    val leftCtaText: String? = null,
    @SerializedName("allowNextScreen")
    val isContinueNext: Boolean? = null,
)
