package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import m8.c_2

@Keep
data class SensorOffSetDataMain(

    @c_2("headingTxt")
    val headingTxt: String? = null,

    @c_2("noteText")
    val noteText: String? = null,

    @c_2("minRange")
    val minRange: Long? = null,

    @c_2("maxRange")
    val maxRange: Long? = null,

    @c_2("tankCntValue")
    val tankCntValue: Long? = null,

    @c_2("fullReading")
    val isFullReading: Boolean? = null,

    ) {
    /**
     * Not read from the response; getUiList sets it from tankCntValue.
     */
    var sensorReadingState: SensorReadingState = SensorReadingState.BEFORE_CHECK
}
