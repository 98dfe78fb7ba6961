/*
 * Pairs a vehicle ID with a MAC ID, either of which may be null.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensormapping.model

import androidx.annotation.Keep

@Keep
data class PeripheraMapping(val vehicleID: String? = null, val macID: String? = null)
