/*
 * Mutable Gson model for the RC action and its "ur" upload-required flag.
 */
package app.midemex.bean

import com.google.gson.annotations.SerializedName

data class ActionForVehicleRC(
        @SerializedName("action")
        var action:String?=null,
        @SerializedName("ur")
        var uploadRequired: Boolean?=null
)
