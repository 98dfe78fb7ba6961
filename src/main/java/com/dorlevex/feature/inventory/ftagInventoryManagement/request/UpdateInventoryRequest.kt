package com.dorlevex.feature.inventory.ftagInventoryManagement.request

import com.dorlevex.common.bean.CommonResponse
import m8.a_2
import m8.c_2

/**
 * Request model for updating inventory details.
 *
 * @property serialNoList List of TaltaZo serial numbers to be updated.
 */
class UpdateInventoryRequest : CommonResponse() {
    /**
     * The JSON key stays "serialNumberList", the same key the scan requests use.
     */
    @a_2
    @c_2("serialNumberList")
    var serialNoList: List<String>? = null
}
