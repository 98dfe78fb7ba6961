/*
 * Response model whose "data" JSON key Gson maps into a nullable ValidateDTO.
 */
package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.taltazo.model.ValidateDTO
import com.google.gson.annotations.SerializedName

data class VerifyNumbers(
    @SerializedName("data")
    var data: ValidateDTO? = null
) : WeCommonModel()
