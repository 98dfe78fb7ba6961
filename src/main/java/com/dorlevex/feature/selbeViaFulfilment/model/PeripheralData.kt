package com.dorlevex.feature.selbeViaFulfilment.model

import androidx.annotation.Keep
import json.ApiField

/**
 * Both fields are optional; a reading can arrive without a stability flag.
 */
@Keep
data class PeripheralData(
    val value: String? = null,
    @field:ApiField("stable") val isStable: Boolean? = null
)
