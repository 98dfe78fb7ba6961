/*
 * Document image record whose back URL may be null and whose entity type defaults to VEHICLE.
 */
package com.dorlevex.bean

import androidx.annotation.Keep

@Keep
data class DocumentsImage(
    val backImageUrl : String?,
    val frontImageUrl : String,
    val vehicleNumber : String="",
    val documentTypeEnum : String,
    val entityTypeEnum : String = "VEHICLE"
)
