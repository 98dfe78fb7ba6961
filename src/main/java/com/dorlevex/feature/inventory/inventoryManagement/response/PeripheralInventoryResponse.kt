package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import com.tortetec.wedroidlibbase.api.WeCommonModel
import m8.c_2

/**
 * The property data is bound to the key "list". totalCount is its own field and may differ from
 * the size of data.
 */
@Keep
data class PeripheralInventoryResponse(
    @c_2("totalCount")
    val totalCount: Int? = null,
    @c_2("list")
    val data: List<PeripheralDetail>? = null,
): WeCommonModel()
