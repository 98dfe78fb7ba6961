/*
 * One answer for an image list item, with an optional comment flag, sample image, text and field
 * details, each null by default.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep

@Keep
data class ImageListItemAnswerResponse(
    val answerId: Long? = null,
    val commentRequired: Boolean? = null,
    val sampleImage: String? = null,
    val text: String? = null,
    val fieldDetails:FieldDetailsResponse? = null
)
