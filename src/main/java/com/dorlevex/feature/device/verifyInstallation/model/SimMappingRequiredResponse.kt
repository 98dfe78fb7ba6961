/*
 * Response wrapper built on WeCommonModel; its data payload stays null when the server omits it.
 */
package com.dorlevex.feature.device.verifyInstallation.model

import androidx.annotation.Keep

import com.tortetec.wedroidlibbase.api.WeCommonModel

@Keep
data class SimMappingRequiredResponse(
    val data : SimMappingRequiredResponseData? = null
) : WeCommonModel()
