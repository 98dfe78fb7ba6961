/*
 * Gson-mapped location search response: the common response fields plus an optional data payload.
 */
package com.dorlevex.feature.location.locationSearch.model

import com.dorlevex.common.bean.CommonResponse
import app.location.LocationResponse
import com.google.gson.annotations.SerializedName

class LocationListResponse : CommonResponse() {
    @SerializedName("data")
    val data: LocationResponse? = null
}
