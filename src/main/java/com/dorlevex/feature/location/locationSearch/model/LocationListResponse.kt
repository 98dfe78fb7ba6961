package com.dorlevex.feature.location.locationSearch.model

import com.dorlevex.common.bean.CommonResponse
import app.location.LocationResponse
import m8.c_2

/**
 * Response body whose payload is read from the "data" key. The payload stays null when that key is
 * absent.
 */
class LocationListResponse : CommonResponse() {
    @c_2("data")
    val data: LocationResponse? = null
}
