/*
 * Holds stability settings that Gson reads from the recordCount and stableDelta keys; each field
 * stays null when its key is missing.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StableConditionInfo(
    @SerializedName("recordCount")
    val recordCount: Int? = null,

    @SerializedName("stableDelta")
    val stableDelta: Int? = null
)
