package com.dorlevex.feature.inventory.ftagInventoryManagement.request

import com.dorlevex.common.bean.CommonResponse
import m8.a_2
import m8.c_2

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
    @a_2
    @c_2("fromUserCode")
    var fromUserCode: String? = null

    /**
     * The wire key is "serialNumberList", not the property name, so renaming the property leaves
     * the JSON unchanged.
     */
    @a_2
    @c_2("serialNumberList")
    var serialNoList: List<String>? = null
}
