/*
 * Pairs a unit id with its password for JSON, and both may be null.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SensorPasswordModel(
    @SerializedName("unitId")
    val unitId: String? = null,

    @SerializedName("password")
    val password: String? = null
)
