/*
 * Holds front and back image URLs with their matching resource keys.
 */
package com.dorlevex.bean

import androidx.annotation.Keep

@Keep
data class VehicleS3Url(
    val frontImgUrl: String,
    val backImgUrl: String,
    val frontImgResourceKey: String,
    val backImgResourceKey: String
)
