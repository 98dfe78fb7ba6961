/*
 * Gson model bundling gvw, axl, the "doc" list of DocumentsDetailsDTO and the RC, insurance and
 * image action holders. When it is built in Kotlin, the list starts empty and each holder starts
 * as an empty instance rather than null.
 */
package app.midemex.bean

import com.dorlevex.feature.mideMexV2.bean.DocumentsDetailsDTO
import com.google.gson.annotations.SerializedName

data class MideMexDocData(
    @SerializedName("gvw")
    var gvw: Int? = null,

    @SerializedName("axl")
    var axl:Int?=null,

    @SerializedName("doc")
    var doc:ArrayList<DocumentsDetailsDTO> =ArrayList(),

    @SerializedName("avr")
    var avr: ActionForVehicleRC?=ActionForVehicleRC(),

    @SerializedName("avi")
    var avi: ActionForVehicleInsurance?=ActionForVehicleInsurance(),

    @SerializedName("avim")
    var avim: ActionForVehicleImage?=ActionForVehicleImage()
)
