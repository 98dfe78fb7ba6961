/*
 * Gson envelope for a location search, holding the matching entries plus the response and type
 * strings.
 */
package app.location

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("list")  val list: ArrayList<LocationSearchModel>?,
    @SerializedName("response")  val response: String,
    @SerializedName("type")   val type: String
)
