package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import m8.c_2

/**
 * Model representing a TaltaZo device in an inventory list.
 *
 * @property deviceStatus The status of the TaltaZo.
 * @property taltazoClass The class type of the TaltaZo.
 * @property taltazoColor The color of the TaltaZo.
 * @property taltazoId ID of the TaltaZo.
 * @property outScanTime Time when the TaltaZo was scanned out.
 * @property serialNo Serial number of the TaltaZo.
 */
class TaltazoDTOList : CommonResponse() {
    @c_2("deviceStatus")
    var deviceStatus: String? = null

    @c_2("taltazoClass")
    var taltazoClass: String? = null

    @c_2("taltazoColor")
    var taltazoColor: String? = null

    /**
     * Held as Long, so IDs beyond the Int range still parse.
     */
    @c_2("taltazoId")
    var taltazoId: Long? = null

    /**
     * Held as Int, unlike the String times elsewhere; a value outside the Int range will not fit.
     */
    @c_2("outScanTime")
    var outScanTime: Int? = null

    @c_2("serialNo")
    var serialNo: String? = null
}
