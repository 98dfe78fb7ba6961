/*
 * Gson fills the list from the response's "data" array of device records; it stays null when
 * absent, and Parcelable lets the result travel in a Bundle.
 */
package com.dorlevex.feature.device.mapDevice.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorlevex.common.bean.CommonResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObdBarcodeData(
        @SerializedName("data") val ObdBarcodeData: ArrayList<ObdDeviceInfo>? = null
): CommonResponse(), Parcelable
