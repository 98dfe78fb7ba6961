package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import com.dorlevex.common.bean.CommonResponse

/**
 * Response wrapper for inventory history APIs.
 *
 * @property list List of TaltaZo history records.
 * @property pageNo Current page number.
 * @property pageSize Number of records per page.
 * @property totalCount Total number of records across all pages.
 * @property totalPages Total number of available pages.
 */
class InventoryHistoryResponse(
    message: String?,
    success: Boolean,
    code: Long?
) : CommonResponse(
    message,
    success,
    code
) {
    /**
     * These fields carry no serialized-name annotation, so the JSON keys must match the property
     * names exactly; renaming one silently breaks parsing.
     */
    var list: List<TorsaVexModel>? = null
    var pageNo: Int? = null
    var pageSize: Int? = null
    var totalCount: Int? = null
    var totalPages: Int? = null
}
