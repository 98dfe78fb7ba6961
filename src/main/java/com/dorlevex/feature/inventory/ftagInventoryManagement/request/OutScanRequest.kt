package com.dorlevex.feature.inventory.ftagInventoryManagement.request

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request model for outward scanning inventory.
 *
 * @property serialNoList List of TaltaZo serial numbers being scanned out.
 * @property toUserCode User code to which inventory is assigned.
 */
class OutScanRequest : CommonResponse() {
    /**
     * Serialized under "serialNumberList"; the property name can change without touching the
     * request body.
     */
    @Expose
    @SerializedName("serialNumberList")
    var serialNoList: List<String>? = null

    /**
     * Sent as "toUserCode", naming who receives the scanned-out tags.
     */
    @Expose
    @SerializedName("toUserCode")
    var toUserCode: String? = null
}
