/*
 * Gson model of an insurance action and its "ur" upload-required flag, both nullable and
 * read-only.
 */
package app.midemex.bean

import com.google.gson.annotations.SerializedName

data class ActionForVehicleInsurance(
        @SerializedName("action")
        val action:String?=null,
        @SerializedName("ur")
        val uploadRequired: Boolean?=null
)
