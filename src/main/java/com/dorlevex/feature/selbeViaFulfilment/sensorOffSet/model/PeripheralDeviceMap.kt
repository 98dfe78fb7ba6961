package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import m8.c_2

/**
 * Each field is bound to the JSON key in its annotation, and every field is non-null.
 */
@Keep
data class PeripheralDeviceMap(
    @c_2("identifierId")
    val identifierId: String,

    @c_2("identifierTypeEnum")
    val identifierTypeEnum: String,

    @c_2("unitId")
    val unitId: String,

    @c_2("peripheralType")
    val peripheralType: String,

    @c_2("errorMessage")
    val errorMessage: String,

    @c_2("warningMessage")
    val warningMessage: String,

    @c_2("description")
    val description: String
)
