package com.dorlevex.feature.device.verifyInstallation.model

import androidx.annotation.Keep

import m8.c_2

/**
 * A null flag means the key was absent and is different from false, so callers must decide how to
 * treat it.
 */
@Keep
data class SimMappingRequiredResponseData(
    @c_2("isIxmeLiaPassRequired")
    val isIxmeLiaPassRequired : Boolean? = null
)
