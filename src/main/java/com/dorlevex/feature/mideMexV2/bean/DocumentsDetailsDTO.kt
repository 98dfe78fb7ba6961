/*
 * Holds one document's details as Gson reads them, with each property mapped to the JSON key of
 * the same name and left null when that key is missing.
 */
package com.dorlevex.feature.mideMexV2.bean

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property has a null default, so Kotlin also gives a no-argument constructor and callers
 * may set only the fields they have.
 */
data class DocumentsDetailsDTO(
    @SerializedName("docId")
    val docId: Long? = null,
    @SerializedName("documentType") val documentType: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("entityId") val entityId: String? = null,
    @SerializedName("frontImgUrl") val frontImgUrl: String? = null,
    @SerializedName("backImgUrl") val backImgUrl: String? = null,
    @SerializedName("verificationStatus") val verificationStatus: String? = null,
    @SerializedName("statusRemark") val statusRemark: String? = null,
    @SerializedName("uploadedAt") val uploadedAt: Long? = null,
    @SerializedName("documentNumber") val documentNumber: String? = null,
) : CommonResponse()
