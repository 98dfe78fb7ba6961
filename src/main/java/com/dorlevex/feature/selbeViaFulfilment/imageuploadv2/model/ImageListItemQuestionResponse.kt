/*
 * Describes one question nested in an image tag, carrying its answer options and a single response
 * item.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep

@Keep
data class ImageListItemQuestionResponse(
    val id: Int?,
    val hint: String?,
    val inputType: String?,
    val unitType: String?,
    val answerDTOList: ArrayList<ImageListItemAnswerResponse>?,
    val responseDTO: ImageListItemResponseItem?,
)
