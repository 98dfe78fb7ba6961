/*
 * Gson model that wraps a point's coordinate list as read from JSON.
 */
package app.location

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class Point(
    @SerializedName("coordinates")
    val coordinates: ArrayList<Double>?
)
