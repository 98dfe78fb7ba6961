package com.dorlevex.feature.inventory.inventoryManagement.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request model for updating peripheral inventory.
 *
 * @property unitIds List of unit IDs to update.
 */
@Keep
data class PeripheralInventoryUpdateRequest(
    @SerializedName("unitIds")
    val unitIds: List<String?>? = null,
)
