/*
 * Carries a status label with its text colour and background colour as plain strings, read from
 * the keys status, colour and bgColour.
 */
package com.dorlevex.feature.inventory.inventoryManagement.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusDto(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("colour")
    val colour: String? = null,
    @SerializedName("bgColour")
    val bgColour: String? = null,
)
