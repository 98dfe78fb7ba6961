package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import m8.a_2
import m8.c_2

/**
 * Metadata model used in inventory responses.
 *
 * @property taltazoCount Total count of FASTags in inventory.
 */
class MetaData : CommonResponse() {
    /**
     * Nullable, so a missing count stays null instead of reading as zero.
     */
    @a_2
    @c_2("taltazoCount")
    var taltazoCount: Int? = null
}
