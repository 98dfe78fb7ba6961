/*
 * Response model whose "data" JSON key Gson reads as a nullable string.
 */
package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import com.google.gson.annotations.SerializedName

data class TaltazoSubmissionResponse(
    @SerializedName("data")
    var data: String? = null
) : WeCommonModel()
