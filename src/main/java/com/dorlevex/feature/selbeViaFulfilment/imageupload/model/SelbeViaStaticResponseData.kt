package com.dorlevex.feature.selbeViaFulfilment.imageupload.model

import androidx.annotation.Keep
import m8.c_2

@Keep
data class SelbeViaStaticResponseData(
    @c_2("staticData")
    val sensorStaticData: ArrayList<SelbeViaStatic>? = null
)
