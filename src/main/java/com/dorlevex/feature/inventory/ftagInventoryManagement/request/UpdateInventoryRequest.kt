package com.dorlevex.feature.inventory.ftagInventoryManagement.request

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request model for updating inventory details.
 *
 * @property serialNoList List of TaltaZo serial numbers to be updated.
 */
class UpdateInventoryRequest : CommonResponse() {
    /**
     * The JSON key stays "serialNumberList", the same key the scan requests use.
     */
    @Expose
    @SerializedName("serialNumberList")
    var serialNoList: List<String>? = null
}
