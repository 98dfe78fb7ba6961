package com.dorlevex.feature.inventory.ftagInventoryManagement.request

import com.dorlevex.common.bean.CommonResponse
import m8.a_2
import m8.c_2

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
    @a_2
    @c_2("serialNumberList")
    var serialNoList: List<String>? = null

    /**
     * Sent as "toUserCode", naming who receives the scanned-out tags.
     */
    @a_2
    @c_2("toUserCode")
    var toUserCode: String? = null
}
