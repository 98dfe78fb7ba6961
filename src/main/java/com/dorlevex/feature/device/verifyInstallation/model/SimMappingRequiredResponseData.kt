/*
 * Gson model with one nullable flag, so an absent key reads as null rather than false.
 */
package com.dorlevex.feature.device.verifyInstallation.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SimMappingRequiredResponseData(
    @SerializedName("isIxmeLiaPassRequired")
    val isIxmeLiaPassRequired : Boolean? = null
)
