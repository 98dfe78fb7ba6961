package app.midemex.bean

/**
 * Unlike its siblings, fields are val and cannot change after construction.
 */
data class ActionForVehicleInsurance(
        @serialization.ApiField("action")
        val action:String?=null,
        @serialization.ApiField("ur")
        val uploadRequired: Boolean?=null
)
