/*
 * Wraps a nullable list of PeripheraMapping entries, each pairing a vehicle ID with a MAC ID.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensormapping.model

import androidx.annotation.Keep

@Keep
data class GetPeripherialDeviceMappingResponseData(
    val peripheraMapping: List<PeripheraMapping>? = null
)
