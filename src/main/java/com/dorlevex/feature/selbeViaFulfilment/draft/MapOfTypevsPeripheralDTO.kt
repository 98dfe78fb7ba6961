/*
 * Wraps the peripheral map, reading the JSON key fuel_guard into a nullable
 * FuelSensroPeripheralDTO.
 */
package com.dorlevex.feature.selbeViaFulfilment.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MapOfTypevsPeripheralDTO(
    @SerializedName("fuel_guard")
    val fuelGuard: FuelSensroPeripheralDTO?
)
