/*
 * Holds a nullable list of checklist strings from a prerequisites response.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensormapping.model

import androidx.annotation.Keep

@Keep
data class GetPeripherialPrerequitesResponseData(
    val checkList: List<String>? = null
)
