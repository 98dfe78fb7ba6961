/*
 * Gson request body carrying only a vehicle id, serialized as "vehicleId".
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

data class ValidateVehicleDTO(
    @field:SerializedName("vehicleId")
    var vehicleId: Long? = null
)
