package app.taltazo.model

import app.api.ApiField

/**
 * All fields are optional strings sent as entered, including numeric values like tyre count.
 */
data class VehicleDetailRequest(
    @field:ApiField("bodyType") var bodyType: String? = null,
    @field:ApiField("tyreCount") var tyreCount: String? = null,
    @field:ApiField("sizeInFt") var sizeInFt: String? = null,
    @field:ApiField("height") var height: String? = null,
    @field:ApiField("passingTonnage") var passingTonnage: String? = null
)
