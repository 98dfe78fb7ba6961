/*
 * Extends that envelope with a generic, nullable payload read from the JSON "data" key.
 */
package api.response2

import com.google.gson.annotations.SerializedName

class DataResponse2<T>: BaseResponse() {

    @SerializedName("data")
    val data: T? = null
}
