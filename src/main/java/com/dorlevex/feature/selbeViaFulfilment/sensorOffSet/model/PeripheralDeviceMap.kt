/*
 * Holds one peripheral device entry read from JSON by Gson. @Keep keeps the class and its fields
 * through code shrinking, because Gson fills them by reflection.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PeripheralDeviceMap(
    @SerializedName("identifierId")
    val identifierId: String,

    @SerializedName("identifierTypeEnum")
    val identifierTypeEnum: String,

    @SerializedName("unitId")
    val unitId: String,

    @SerializedName("peripheralType")
    val peripheralType: String,

    @SerializedName("errorMessage")
    val errorMessage: String,

    @SerializedName("warningMessage")
    val warningMessage: String,

    @SerializedName("description")
    val description: String
)
