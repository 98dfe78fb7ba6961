/*
 * Gson model pairing a vehicle-image action with its "ur" upload-required flag.
 */
package app.midemex.bean

import com.google.gson.annotations.SerializedName

data class ActionForVehicleImage(
        @SerializedName("action")
        var action:String?=null,
        @SerializedName("ur")
        var uploadRequired: Boolean?=null
)
