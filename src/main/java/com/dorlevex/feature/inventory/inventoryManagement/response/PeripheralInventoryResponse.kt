/*
 * Wraps one page of results: totalCount, pageNo and totalPages carry paging numbers, while the
 * JSON "list" array fills data with PeripheralDetail entries.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import com.tortetec.wedroidlibbase.api.WeCommonModel
import com.google.gson.annotations.SerializedName

@Keep
data class PeripheralInventoryResponse(
    @SerializedName("totalCount")
    val totalCount: Int? = null,
    @SerializedName("list")
    val data: List<PeripheralDetail>? = null,
    @SerializedName("pageNo")
    val pageNo: Int? = null,
    @SerializedName("totalPages")
    val totalPages: Int? = null,
): WeCommonModel()
