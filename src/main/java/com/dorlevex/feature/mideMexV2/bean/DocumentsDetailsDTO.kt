package com.dorlevex.feature.mideMexV2.bean

import com.dorlevex.common.bean.CommonResponse
import m8.ApiField

/**
 * Document record read from the API. Every field defaults to null, so any key missing from the
 * response leaves that field null rather than failing the parse.
 */
data class DocumentsDetailsDTO(
    @ApiField("docId")
    val docId: Long? = null,
    @ApiField("documentType") val documentType: String? = null,
    @ApiField("entityType") val entityType: String? = null,
    @ApiField("entityId") val entityId: String? = null,
    @ApiField("frontImgUrl") val frontImgUrl: String? = null,
    @ApiField("backImgUrl") val backImgUrl: String? = null,
    @ApiField("verificationStatus") val verificationStatus: String? = null,
    @ApiField("statusRemark") val statusRemark: String? = null,
    @ApiField("uploadedAt") val uploadedAt: Long? = null,
    @ApiField("documentNumber") val documentNumber: String? = null,
) : CommonResponse()
