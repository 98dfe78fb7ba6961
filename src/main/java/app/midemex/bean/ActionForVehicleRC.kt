package app.midemex.bean

/**
 * Same shape and keys as the image and insurance action classes.
 */
data class ActionForVehicleRC(
        @serialization.ApiField("action")
        var action:String?=null,
        @serialization.ApiField("ur")
        var uploadRequired: Boolean?=null
)
