/*
 * Gson fills a vehicle id from "vId" and one attached device record from "autoGuard"; either stays
 * null when missing.
 */
package com.dorlevex.feature.device.mapDevice.bean

import com.google.gson.annotations.SerializedName

data class ObdDeviceAutoCard(
        @SerializedName("vId") private val vehicleId: Long? = null,
        @SerializedName("autoGuard") private val autoGuard: ObdDeviceInfo? = null
)
