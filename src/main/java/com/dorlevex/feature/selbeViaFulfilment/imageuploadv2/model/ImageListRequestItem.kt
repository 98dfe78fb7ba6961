/*
 * Mutable request entry pairing a question id with an answer, comment and imageCode.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep

@Keep
data class ImageListRequestItem(
    var answerId: Long? = null,
    var questionId: Long? = null,
    var comment: String? = null,
    var imageCode: String? = null
)
