// Bean: a page of device transfers (InstallerApi.fetchInventory).
package com.dorlevex.feature.inventory.inventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.SerializedName

class InventoryResponse : CommonResponse() {
    @SerializedName("list")
    var list: List<InventoryDetailsResponse>? = null

    @SerializedName("map")
    var metadata: MetaData? = null

    @SerializedName("pageNo")
    var pageNo: Int? = null

    @SerializedName("totalPages")
    var totalPages: Int? = null
}
