/*
 * Describes one image tag: its sample image, description and the questions asked about it.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep

@Keep
data class ImageListItemResponse(
    val id: Int?,
    val tag: String?,
    val sampleImage: String?,
    val description: String?,
    val questionDTOList: ArrayList<ImageListItemQuestionResponse>?
)
