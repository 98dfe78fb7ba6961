/*
 * Defines the request for the next image step: an optional order id and vehicle id, a required tag
 * id, and an optional response list.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep

@Keep
data class OnNextImageRequestData(
    val orderId: Long?,
    val vehicleId: Long?,
    val tagId: Long,
    val responseList: List<ImageListRequestItem>? = null
)
