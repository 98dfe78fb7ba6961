/*
 * Describes one peripheral device as four nullable strings read by Gson: identifier, identifier
 * type, unit id and peripheral type. Parcelize generates the Parcelable code so these records can
 * be passed in bundles.
 */
package com.dorlevex.feature.device.mapDevice.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObdDeviceInfo(
        @SerializedName("identifierId") val identifierId: String? = null,
        @SerializedName("identifierTypeEnum") val identifierTypeEnum: String? = null,
        @SerializedName("unitId") val unitId: String?= null,
        @SerializedName("peripheralType") val peripheralType: String? = null
): Parcelable
