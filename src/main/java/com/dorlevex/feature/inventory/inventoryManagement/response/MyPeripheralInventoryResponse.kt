package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import com.tortetec.wedroidlibbase.api.WeCommonModel
import m8.c_2

/**
 * Kept from shrinking and renaming. Every field defaults to null, so callers must treat a missing
 * list and an empty one as separate cases.
 */
@Keep
data class MyPeripheralInventoryResponse(
    @c_2("data")
    val data: List<PeripheralDto>? = null,
): WeCommonModel()
