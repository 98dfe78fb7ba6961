/*
 * Identifies a single peripheral by identifier, identifier type, unit and peripheral type; every
 * field is a nullable string defaulting to null, so absent keys parse to null.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PeripheralDto(
    @SerializedName("identifierId")
    val identifierId: String? = null,
    @SerializedName("identifierTypeEnum")
    val identifierTypeEnum: String? = null,
    @SerializedName("unitId")
    val unitId: String? = null,
    @SerializedName("peripheralType")
    val peripheralType: String? = null,
)
