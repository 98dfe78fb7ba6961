package com.dorlevex.feature.inventory.ftagInventoryManagement.request

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request model for inward scanning inventory.
 *
 * @property fromUserCode User code from which inventory is received.
 * @property serialNoList List of TaltaZo serial numbers being scanned in.
 */
class InScanRequest : CommonResponse() {
    /**
     * Sent as "fromUserCode"; null leaves the sender unset for this inward scan.
     */
    @Expose
    @SerializedName("fromUserCode")
    var fromUserCode: String? = null

    /**
     * The wire key is "serialNumberList", not the property name, so renaming the property leaves
     * the JSON unchanged.
     */
    @Expose
    @SerializedName("serialNumberList")
    var serialNoList: List<String>? = null
}
