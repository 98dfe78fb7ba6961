/*
 * Describes one inventory entry as Gson reads it: requester fields, a count, a request time, a
 * StatusDto and the PeripheralDto items it covers.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property peripheralList is filled from the JSON key "peripheralDTOList", so renaming the
 * property leaves parsing unchanged but the annotation string must match the JSON.
 */
@Keep
data class PeripheralDetail(
    @SerializedName("userCode")
    val userCode: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("peripheralType")
    val peripheralType: String? = null,
    @SerializedName("identifierType")
    val identifierType: String? = null,
    @SerializedName("count")
    val count: Long? = null,
    @SerializedName("requestTime")
    val requestTime: Long? = null,
    @SerializedName("statusDto")
    val statusDto: StatusDto? = null,
    @SerializedName("peripheralDTOList")
    val peripheralList: List<PeripheralDto>? = null,
)
