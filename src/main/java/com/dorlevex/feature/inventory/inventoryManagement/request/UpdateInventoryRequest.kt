// Bean: the device identifiers removed from a sent transfer (InstallerApi.updateInventory).
package com.dorlevex.feature.inventory.inventoryManagement.request

import com.google.gson.annotations.SerializedName

class UpdateInventoryRequest {
    @SerializedName("imeiList")
    var imeiList: List<String>? = null
}
