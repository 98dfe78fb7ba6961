/*
 * Holds one question's answer id, comment and docCode, all defaulting to null.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep

@Keep
data class ImageListItemResponseItem(
    val answerId: Long? = null,
    val comment: String? = null,
    val docCode: String? = null
)
