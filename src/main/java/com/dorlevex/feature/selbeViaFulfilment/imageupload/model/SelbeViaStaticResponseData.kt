/*
 * Wraps the SelbeViaStatic list; Gson fills sensorStaticData from the JSON key staticData, and it
 * stays null when that key is absent.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageupload.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelbeViaStaticResponseData(
    @SerializedName("staticData")
    val sensorStaticData: ArrayList<SelbeViaStatic>? = null
)
