package app.taltazo.model

import app.api.ApiField

/**
 * Wire field name is vehicleId; null means no vehicle chosen yet.
 */
data class ValidateVehicleDTO(
    @field:ApiField("vehicleId")
    var vehicleId: Long? = null
)
