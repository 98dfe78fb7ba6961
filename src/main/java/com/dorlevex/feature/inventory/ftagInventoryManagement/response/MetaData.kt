package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Metadata model used in inventory responses.
 *
 * @property taltazoCount Total count of FASTags in inventory.
 */
class MetaData : CommonResponse() {
    /**
     * Nullable, so a missing count stays null instead of reading as zero.
     */
    @Expose
    @SerializedName("taltazoCount")
    var taltazoCount: Int? = null
}
