/*
 * Parses a reply whose "data" array becomes PeripheralDto items; @Keep stops code shrinking from
 * renaming the members Gson fills by reflection.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import com.tortetec.wedroidlibbase.api.WeCommonModel
import com.google.gson.annotations.SerializedName

@Keep
data class MyPeripheralInventoryResponse(
    @SerializedName("data")
    val data: List<PeripheralDto>? = null,
): WeCommonModel()
