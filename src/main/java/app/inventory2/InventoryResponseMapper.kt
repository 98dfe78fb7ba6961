/*
 * Maps peripheral details from the inventory feature into InventoryDetailsResponse objects for a
 * given scan state. Each detail is copied field by field, its request time is formatted with the
 * date-time pattern, and its user code and name go into either the in-scan or the out-scan fields
 * depending on the state.
 */
package app.inventory2

import app.installer.DateFormats
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryDetailsResponse
import com.dorlevex.feature.inventory.inventoryManagement.response.PeripheralDetail
import com.dorlevex.feature.inventory.inventoryManagement.response.PeripheralDto

object InventoryResponseMapper {
    fun toResponses(peripheralList: List<PeripheralDetail>, inOrOutScan: String): List<InventoryDetailsResponse> =
        peripheralList.map { toResponse(it, inOrOutScan) }

    private fun toResponse(detail: PeripheralDetail, inOrOutScan: String): InventoryDetailsResponse =
        InventoryDetailsResponse().apply {
            phoneNumber = detail.phoneNumber
            inventoryDeviceType = detail.peripheralType
            identifierType = detail.identifierType
            initiationTime = DateFormats.formatDate(detail.requestTime, DateFormats.getDateTimePattern())
            // Only these two exact strings are handled; any other value leaves code, name and the
            // out-scan fields as the new response holds them.
            when (inOrOutScan) {
                "TO_BE_INSCANNED" -> {
                    code = detail.userCode
                    name = detail.name
                    // The opposite pair is nulled, so only one set of user fields is filled.
                    outScanToUserCode = null
                    outScanToUserName = null
                }

                "OUTSCANNED" -> {
                    outScanToUserCode = detail.userCode
                    outScanToUserName = detail.name
                    code = null
                    name = null
                }

                else -> Unit
            }

            // Peripherals without a unitId are skipped, and a null peripheralList gives an empty
            // list, not null.
            imeiList = mutableListOf<String>().apply {
                detail.peripheralList?.forEach { peripheral ->
                    peripheral.unitId?.let(::add)
                }
            }
        }

    /**
     * Unlike imeiList above, a null input returns null here.
     */
    fun extractUnitIds(list: List<PeripheralDto>?): List<String>? = list?.mapNotNull { it.unitId }
}
