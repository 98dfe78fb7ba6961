/*
 * CommonResponse subtype whose data payload is a single VehicleS3Url; it is not Serializable,
 * unlike ResourceResponse.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import com.dorlevex.common.bean.CommonResponse

@Keep
data class PreSingedUrlResponse(
    val data: VehicleS3Url
):CommonResponse()
