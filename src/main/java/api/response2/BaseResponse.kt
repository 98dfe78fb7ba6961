/*
 * Gson-mapped response envelope with an optional message and success flag, null when absent.
 */
package api.response2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse {

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("success")
    var success: Boolean? = null
}
