/*
 * Holds one step of the offset screen as read from JSON: heading, note, allowed range and the tank
 * count reading.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SensorOffSetDataMain(

    @SerializedName("headingTxt")
    val headingTxt: String? = null,

    @SerializedName("noteText")
    val noteText: String? = null,

    @SerializedName("minRange")
    val minRange: Long? = null,

    @SerializedName("maxRange")
    val maxRange: Long? = null,

    @SerializedName("tankCntValue")
    val tankCntValue: Long? = null,

    @SerializedName("fullReading")
    val isFullReading: Boolean? = null,

    ) {
    /**
     * Declared in the class body, so equals, hashCode and copy ignore it.
     * SensorOffSetDataRoot.mapToUi overwrites it based on tankCntValue.
     */
    var sensorReadingState: SensorReadingState = SensorReadingState.BEFORE_CHECK
}
