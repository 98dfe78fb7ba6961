package app.midemex.bean

import com.dorlevex.feature.mideMexV2.bean.TagReplacmentSaveKYCDocs
import serialization.ApiField
import serialization.FieldMarker

/**
 * forceUpdateStatus stays null unless set, unlike the list, which defaults to empty.
 */
data class MideMexUpdateKYCDocs(
    @FieldMarker
    @ApiField("kycDocumentInfoDTOS")
    var kycUpdateDocuments: ArrayList<TagReplacmentSaveKYCDocs?> = ArrayList(),

    @ApiField("forceUpdateStatus")
    var forceUpdateStatus: Boolean?=null,

)
