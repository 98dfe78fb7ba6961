package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import m8.a_2
import m8.c_2

/**
 * Response model for inventory APIs.
 *
 * @property list Paginated list of inventory details.
 * @property metadata Additional metadata of the response.
 * @property pageNo Current page number.
 * @property pageSize Number of items per page.
 * @property totalCount Total number of inventory records.
 * @property totalPages Total number of pages available.
 */
class InventoryResponse : CommonResponse() {
    /**
     * Paging fields are nullable Ints, so null means the server sent none, not zero.
     */
    @a_2
    @c_2("list")
    var list: List<InventoryDetailsResponse>? = null

    /**
     * The JSON key is "map", not "metadata"; renaming the property keeps the wire format.
     */
    @a_2
    @c_2("map")
    var metadata: MetaData? = null

    @a_2
    @c_2("pageNo")
    var pageNo: Int? = null

    @a_2
    @c_2("pageSize")
    var pageSize: Int? = null

    @a_2
    @c_2("totalCount")
    var totalCount: Int? = null

    @a_2
    @c_2("totalPages")
    var totalPages: Int? = null
}
