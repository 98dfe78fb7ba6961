/*
 * Holds the state of one fuel sensor peripheral as Gson parses it: whether it is nearby and
 * connected, its counter bounds, two document codes, three permission flags and a list of
 * SensorReading values.
 */
package com.dorlevex.feature.selbeViaFulfilment.draft

import androidx.annotation.Keep

import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.SensorReading

import com.google.gson.annotations.SerializedName

@Keep
data class FuelSensroPeripheralDTO(
    val identifierId: String?,
    val peripheralInVicinity: Boolean?,
    val isConnectedToDevice: Boolean?,
    val maxSize: String? = null,
    val counterTop: Long? = null,
    val counterBottom: Long? = null,
    val preCalibrationDocCode: String? = null,
    val pritaDorDocCode: String? = null,

    @SerializedName("requiredRecordsAvailable")
    val isCalibrationCompleteAllowed: Boolean? = null,

    @SerializedName("calibrationEditAllowed")
    val isCalibrationEditAllowed: Boolean? = null,

    @SerializedName("tankCapacityEditAllowed")
    val tankCapacityEditAllowed: Boolean? = null,
    val listOfCalibrationDataDTO: List<SensorReading>?
)
