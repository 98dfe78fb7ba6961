package com.dorlevex.feature.inventory.inventoryManagement.request

import androidx.annotation.Keep
import m8.c_2

/**
 * Request model for updating peripheral inventory.
 *
 * @property unitIds List of unit IDs to update.
 */
@Keep
data class PeripheralInventoryUpdateRequest(
    @c_2("unitIds")
    val unitIds: List<String?>? = null,
)
