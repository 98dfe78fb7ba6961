package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import m8.a_2
import m8.c_2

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
    @a_2
    @c_2("code")
    var code: String? = null

    /**
     * Each entry is a TaltazoDTOList; null means the key was absent, distinct from an empty list.
     */
    @a_2
    @c_2("taltazoDTOList")
    var taltazoDTOList: List<TaltazoDTOList>? = null

    /**
     * Kept as a String, so any time parsing happens outside this model.
     */
    @a_2
    @c_2("initiationTime")
    var initiationTime: String? = null

    @a_2
    @c_2("name")
    var name: String? = null

    @a_2
    @c_2("phoneNumber")
    var phoneNumber: String? = null
}
