/*
 * Mutable request body for saving an offset reading. Every field is nullable and starts as null.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep

@Keep
data class SaveOffsetDataRequest(
    var orderId: String? = null,
    var vehicleId: String? = null,
    var counterTop: Int? = null,
    var counterBottom: Int? = null,
    var impulse: Int? = null,
    var retake: Boolean? = null
)
