/*
 * Response whose data Gson fills with an AutoCardCheckModel; data can be read but not set from
 * outside.
 */
package com.dorlevex.feature.home.bean

import com.google.gson.annotations.SerializedName
import com.dorlevex.common.bean.CommonResponse

class ObdAutoCardDataModel : CommonResponse() {
    @SerializedName("data")
    var data: AutoCardCheckModel? = null
        private set
}
