/*
 * Gson-mapped peripheral reading with a value and a stability flag from JSON "stable".
 */
package com.dorlevex.feature.selbeViaFulfilment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PeripheralData(
    val value: String? = null,
    @field:SerializedName("stable") val isStable: Boolean? = null
)
