/*
 * Maps the JSON keys portionSize and maxSize onto nullable strings, with maxSize stored as
 * capacity.
 */
package com.dorlevex.feature.selbeViaFulfilment.obdaTia.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PortionSizeResponse(

    @SerializedName("portionSize")
    val portionSize: String? = null,

    @SerializedName("maxSize")
    val capacity: String? = null
)
