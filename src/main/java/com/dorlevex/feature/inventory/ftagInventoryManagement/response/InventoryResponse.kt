package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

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
    @Expose
    @SerializedName("list")
    var list: List<InventoryDetailsResponse>? = null

    /**
     * The JSON key is "map", not "metadata"; renaming the property keeps the wire format.
     */
    @Expose
    @SerializedName("map")
    var metadata: MetaData? = null

    @Expose
    @SerializedName("pageNo")
    var pageNo: Int? = null

    @Expose
    @SerializedName("pageSize")
    var pageSize: Int? = null

    @Expose
    @SerializedName("totalCount")
    var totalCount: Int? = null

    @Expose
    @SerializedName("totalPages")
    var totalPages: Int? = null
}
