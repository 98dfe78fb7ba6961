package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import m8.c_2

/**
 * Kept from shrinking and renaming. All four identifiers may be null, so code using them must
 * check each one.
 */
@Keep
data class PeripheralDto(
    @c_2("identifierId")
    val identifierId: String? = null,
    @c_2("identifierTypeEnum")
    val identifierTypeEnum: String? = null,
    @c_2("unitId")
    val unitId: String? = null,
    @c_2("peripheralType")
    val peripheralType: String? = null,
)
