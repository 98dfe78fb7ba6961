/*
 * Lists two KYC entity kinds, and toString returns the string each one was built with.
 */
package com.dorlevex.feature.mideMexV2.bean

import androidx.annotation.Keep

@Keep
enum class KycEntityTypeEnum(private val kycEntityType: String) {
    OPERATOR("OPERATOR"),
    VEHICLE("VEHICLE");

    override fun toString() = kycEntityType
}
