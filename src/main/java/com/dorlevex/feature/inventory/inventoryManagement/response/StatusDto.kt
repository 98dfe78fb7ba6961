package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import m8.c_2

/**
 * The colour strings are kept exactly as received. Both may be null, so display code needs a
 * fallback.
 */
@Keep
data class StatusDto(
    @c_2("status")
    val status: String? = null,
    @c_2("colour")
    val colour: String? = null,
    @c_2("bgColour")
    val bgColour: String? = null,
)
