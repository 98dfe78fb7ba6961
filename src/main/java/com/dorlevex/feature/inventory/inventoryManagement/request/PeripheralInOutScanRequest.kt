package com.dorlevex.feature.inventory.inventoryManagement.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request model for scanning peripheral units in or out.
 *
 * @property unitIds List of unit IDs being scanned.
 * @property userCode User code related to the scan.
 */
@Keep
data class PeripheralInOutScanRequest(

    @SerializedName("unitIds")
    val unitIds: List<String?>? = null,

    @SerializedName("userCode")
    val userCode: String? = null,
)
