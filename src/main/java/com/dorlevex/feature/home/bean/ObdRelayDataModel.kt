/*
 * Response whose data Gson fills with a plain string; data can be read but not set from outside.
 */
package com.dorlevex.feature.home.bean

import com.google.gson.annotations.SerializedName
import com.dorlevex.common.bean.CommonResponse

class ObdRelayDataModel : CommonResponse() {
    @SerializedName("data")
    var data: String? = null
        private set
}
