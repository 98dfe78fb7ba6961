/*
 * Top-level response holding the image tag list, read from the JSON key tagDTOList.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageListResponse(
    @SerializedName("tagDTOList")
    val tagDTOList: ArrayList<ImageListItemResponse>? = null
)
