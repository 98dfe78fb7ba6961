package com.dorlevex.feature.inventory.inventoryManagement.request

import androidx.annotation.Keep
import m8.c_2

/**
 * Request model for scanning peripheral units in or out.
 *
 * @property unitIds List of unit IDs being scanned.
 * @property userCode User code related to the scan.
 */
@Keep
data class PeripheralInOutScanRequest(

    @c_2("unitIds")
    val unitIds: List<String?>? = null,

    @c_2("userCode")
    val userCode: String? = null,
)
