package com.dorlevex.feature.inventory.ftagInventoryManagement.response

import androidx.annotation.Keep
import com.dorlevex.common.bean.CommonResponse

/**
 * Represents a single TaltaZo history record for display.
 */
@Keep
class TorsaVexModel : CommonResponse() {

    /** Numeric class identifier of the TaltaZo. */
    var taltazoClass: Int = 0

    /** Color associated with the TaltaZo. */
    var taltazoColor: String? = null

    /** Time when this entry was initiated. */
    var initiationTime: String? = null

    /** Name associated with the record. */
    var name: String? = null

    /** Identifier from which the TaltaZo was received. */
    var receivedFrom: String? = null

    /** Identifier to which the TaltaZo was sent. */
    var sentTo: String? = null

    /** Serial number of the TaltaZo. */
    var serialNo: String? = null
}
