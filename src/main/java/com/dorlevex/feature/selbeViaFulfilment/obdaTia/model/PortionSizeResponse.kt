package com.dorlevex.feature.selbeViaFulfilment.obdaTia.model

import androidx.annotation.Keep

import m8.c_2

/**
 * Portion size and tank maximum as strings; either may be absent.
 */
@Keep
data class PortionSizeResponse(

    @c_2("portionSize")
    val portionSize: String? = null,

    @c_2("maxSize")
    val capacity: String? = null
)
