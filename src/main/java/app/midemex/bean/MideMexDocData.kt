package app.midemex.bean

import com.dorlevex.feature.mideMexV2.bean.DocumentsDetailsDTO
import serialization.ApiField

/**
 * Nested actions default to empty instances rather than null, so callers can read them without
 * null checks unless null is assigned.
 */
data class MideMexDocData(
    @ApiField("gvw")
    var gvw: Int? = null,

    @ApiField("axl")
    var axl:Int?=null,

    @ApiField("doc")
    var doc:ArrayList<DocumentsDetailsDTO> =ArrayList(),

    @ApiField("avr")
    var avr: ActionForVehicleRC?=ActionForVehicleRC(),

    @ApiField("avi")
    var avi: ActionForVehicleInsurance?=ActionForVehicleInsurance(),

    @ApiField("avim")
    var avim: ActionForVehicleImage?=ActionForVehicleImage()
)
