/*
 * The top-level draft order payload: string maps of app and vehicle details, the device IMEI, the
 * SIM number, and the peripheral wrapper read from the typeVsPeripheralDTO key.
 */
package com.dorlevex.feature.selbeViaFulfilment.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderDraftResponseData(
    val appInfo: Map<String,String>,
    val vehicleDetails: Map<String,String>,
    val deviceImei: String?,
    val simNumber: String?,

    @SerializedName("typeVsPeripheralDTO")
    val mapOfTypeVsPeripheralDTO: MapOfTypevsPeripheralDTO?
)
