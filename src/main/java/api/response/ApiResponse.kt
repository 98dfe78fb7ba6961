/*
 * Gson maps the API reply onto this envelope: a success flag, the banner payload, a message and
 * the server time, each left null when absent.
 */
package api.response

import com.google.gson.annotations.SerializedName

class ApiResponse {

    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("data")
    var data: BannerData? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("serverTime")
    var serverTime: Int? = null
}
