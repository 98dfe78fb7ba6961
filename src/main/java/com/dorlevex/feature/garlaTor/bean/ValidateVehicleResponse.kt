/*
 * Response model whose "data" JSON key Gson maps to a ValidateVehicleDTO, declared with no default
 * value.
 */
package com.dorlevex.feature.garlaTor.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.taltazo.model.ValidateVehicleDTO
import com.google.gson.annotations.SerializedName

data class ValidateVehicleResponse(
    @SerializedName("data")
    val data: ValidateVehicleDTO
) : WeCommonModel()
