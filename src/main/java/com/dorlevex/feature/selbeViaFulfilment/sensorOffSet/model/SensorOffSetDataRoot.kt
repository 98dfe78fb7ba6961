/*
 * Root of the offset response, holding the uiConfig step list and the stable-condition info.
 * getUiList sets each step's reading state in place and returns that same list.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SensorOffSetDataRoot(

    @SerializedName("uiConfig")
    val listData: List<SensorOffSetDataMain>? = null,

    @SerializedName("stableConditionInfo")
    val stableConditionInfo: StableConditionInfo? = null

) {

    fun getUiList(): List<SensorOffSetDataMain>? {
        return mapToUi(listData)
    }

    private fun mapToUi(list: List<SensorOffSetDataMain>?): List<SensorOffSetDataMain>? {
        // A null or empty list is returned unchanged.
        if (list.isNullOrEmpty()) return list
        for (i in 0 until list.size) {

            // getOrNull yields null at index 0, so the first step takes the branch below.
            val value = list.getOrNull(i - 1)
            
            // For the first step, a saved reading gives SAVED, and anything else gives
            // BEFORE_CHECK.
            if (value == null) {
                list[i].sensorReadingState = if (list[i].tankCntValue != null) {
                    SensorReadingState.SAVED
                } else {
                    SensorReadingState.BEFORE_CHECK
                }
            } else {
                // For later steps, the state depends on the step before. For example, tank counts
                // [5, null, null] give SAVED, BEFORE_CHECK, NOT_OPENED.
                list[i].sensorReadingState = if (list[i].tankCntValue != null) {
                    SensorReadingState.SAVED
                } else if (value.tankCntValue != null) {
                    SensorReadingState.BEFORE_CHECK
                } else {
                    SensorReadingState.NOT_OPENED
                }
            }
        }

        return list
    }

}
