package com.dorlevex.feature.mideMexV2.bean

import com.dorlevex.common.bean.CommonResponse
import m8.ApiField
import m8.FieldMarker

/**
 * KYC document save payload. Every field except docCode carries FieldMarker. The var fields let
 * the payload be filled in step by step before it is sent.
 */
data class TagReplacmentSaveKYCDocs(
    @FieldMarker
    @ApiField("backImageUrl")
    var backImageUrl: String? = null,
    // The entity id is sent under the "vehicleNumber" key
    @FieldMarker
    @ApiField("vehicleNumber")
    var entityId: String? = null,
    @FieldMarker
    @ApiField("frontImageUrl")
    var frontImageUrl: String? = null,
    @FieldMarker
    @ApiField("documentTypeEnum")
    var kycDocumentType: String? = null,
    @FieldMarker
    @ApiField("entityTypeEnum")
    var kycEntityType: String? = null,
    @FieldMarker
    @ApiField("documentNumber")
    var documentNumber: String? = null,
    @FieldMarker
    @ApiField("documentId")
    var documentId: String? = null,
    @ApiField("docCode")
    var docCode: String? = null,
) : CommonResponse()
