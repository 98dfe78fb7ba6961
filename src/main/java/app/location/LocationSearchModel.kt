/*
 * Gson model of one location search hit: an id, a point geometry, and the address split into named
 * administrative and street-level parts, each left null when the JSON omits it.
 */
package app.location

import com.google.gson.annotations.SerializedName

data class LocationSearchModel(
    @SerializedName("id") val id: String?,
    @SerializedName("location") val location: Location?,
    @SerializedName("address")  val address: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("state")   val state: String?,
    @SerializedName("district")  val district: String?,
    @SerializedName("subDistrict")  val subDistrict: String?,
    @SerializedName("village")   val village: String?,
    @SerializedName("locality")    val locality: String?,
    @SerializedName("premise") val premise: String?,
    @SerializedName("pincode") val pincode: String?,
    @SerializedName("streetAddress")val streetAddress: String?
)
