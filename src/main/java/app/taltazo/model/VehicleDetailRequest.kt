/*
 * Gson request body of vehicle details. Every field is an optional string, including
 * numeric-looking ones such as tyre count and height, each sent under its own name.
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

data class VehicleDetailRequest(
    @field:SerializedName("bodyType") var bodyType: String? = null,
    @field:SerializedName("tyreCount") var tyreCount: String? = null,
    @field:SerializedName("sizeInFt") var sizeInFt: String? = null,
    @field:SerializedName("height") var height: String? = null,
    @field:SerializedName("passingTonnage") var passingTonnage: String? = null
)
