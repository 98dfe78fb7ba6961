/*
 * Gson model for a presigned document URL, resource key and code. imageId has no annotation, so
 * Gson maps it by field name.
 */
package com.dorlevex.feature.selbeViaFulfilment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreSignedUrlData(
    @field:SerializedName("docUrl")
    var docUrl: String? = null,
    @field:SerializedName("docResourceKey")
    val docResourceKey: String? = null,
    @field:SerializedName("docCode")
    var docCode: String? = null,
    var imageId: String? = null
)
