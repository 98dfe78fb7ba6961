/*
 * Holds one KYC document to be saved, written by Gson under the annotated keys rather than the
 * property names, with mutable properties that can be filled after construction.
 */
package com.dorlevex.feature.mideMexV2.bean

import com.dorlevex.common.bean.CommonResponse
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class TagReplacmentSaveKYCDocs(
    @Expose
    @SerializedName("backImageUrl")
    var backImageUrl: String? = null,
    // The entity id is sent under the "vehicleNumber" key
    @Expose
    @SerializedName("vehicleNumber")
    var entityId: String? = null,
    @Expose
    @SerializedName("frontImageUrl")
    var frontImageUrl: String? = null,
    @Expose
    @SerializedName("documentTypeEnum")
    var kycDocumentType: String? = null,
    @Expose
    @SerializedName("entityTypeEnum")
    var kycEntityType: String? = null,
    @Expose
    @SerializedName("documentNumber")
    var documentNumber: String? = null,
    @Expose
    @SerializedName("documentId")
    var documentId: String? = null,
    @SerializedName("docCode")
    var docCode: String? = null,
) : CommonResponse()
