package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import serialization.ApiField

/**
 * Both fields are nullable so a response missing either key still parses.
 */
@Keep
data class StableConditionInfo(
    @ApiField("recordCount")
    val recordCount: Int? = null,

    @ApiField("stableDelta")
    val stableDelta: Int? = null
)
