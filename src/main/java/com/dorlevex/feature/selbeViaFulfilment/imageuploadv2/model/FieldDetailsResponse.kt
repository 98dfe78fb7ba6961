/*
 * Optional bounds, default and value type for a field, kept as strings and null when not supplied.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep

@Keep
data class FieldDetailsResponse(
    val minValue:String? = null,
    val maxValue:String? = null,
    val defaultValue:String? = null,
    val valueType:String? = null
)
