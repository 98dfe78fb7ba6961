package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.SerializedName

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
    @SerializedName("deviceStatus")
    var deviceStatus: String? = null

    @SerializedName("taltazoClass")
    var taltazoClass: String? = null

    @SerializedName("taltazoColor")
    var taltazoColor: String? = null

    /**
     * Held as Long, so IDs beyond the Int range still parse.
     */
    @SerializedName("taltazoId")
    var taltazoId: Long? = null

    /**
     * Held as Int, unlike the String times elsewhere; a value outside the Int range will not fit.
     */
    @SerializedName("outScanTime")
    var outScanTime: Int? = null

    @SerializedName("serialNo")
    var serialNo: String? = null
}
