package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import m8.c_2

/**
 * Every field is nullable with a null default, so any key absent from the payload reads as null.
 * The property peripheralList is bound to the key "peripheralDTOList", so renaming the property
 * leaves the key as it is.
 */
@Keep
data class PeripheralDetail(
    @c_2("userCode")
    val userCode: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("phoneNumber")
    val phoneNumber: String? = null,
    @c_2("peripheralType")
    val peripheralType: String? = null,
    @c_2("identifierType")
    val identifierType: String? = null,
    @c_2("count")
    val count: Long? = null,
    @c_2("requestTime")
    val requestTime: Long? = null,
    @c_2("statusDto")
    val statusDto: StatusDto? = null,
    @c_2("peripheralDTOList")
    val peripheralList: List<PeripheralDto>? = null,
)
