package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model representing detailed inventory data.
 *
 * @property code Code of the inventory entry.
 * @property taltazoDTOList List of TaltaZo details.
 * @property initiationTime Time when the inventory entry was initiated.
 * @property name Name of the inventory entry.
 * @property phoneNumber Phone number associated with the inventory entry.
 */
class InventoryDetailsResponse : CommonResponse() {
    @Expose
    @SerializedName("code")
    var code: String? = null

    /**
     * Each entry is a TaltazoDTOList; null means the key was absent, distinct from an empty list.
     */
    @Expose
    @SerializedName("taltazoDTOList")
    var taltazoDTOList: List<TaltazoDTOList>? = null

    /**
     * Kept as a String, so any time parsing happens outside this model.
     */
    @Expose
    @SerializedName("initiationTime")
    var initiationTime: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null
}
