package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import m8.c_2

/**
 * Both fields default to null when the key is absent.
 */
@Keep
data class SensorPasswordModel(
    @c_2("unitId")
    val unitId: String? = null,

    @c_2("password")
    val password: String? = null
)
