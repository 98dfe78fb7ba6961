/*
 * Gson model of a location's type label and its point geometry.
 */
package app.location

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("type")
    val type: String?,
    @SerializedName("point")
    val point: Point?
)
