package app.midemex.bean

/**
 * Field keys are the short API names "action" and "ur".
 */
data class ActionForVehicleImage(
        @serialization.ApiField("action")
        var action:String?=null,
        @serialization.ApiField("ur")
        var uploadRequired: Boolean?=null
)
