/*
 * Maps one KYC document entry from JSON, renaming wire keys such as docId, frontImgUrl, backImgUrl
 * and statusRemark to longer Kotlin property names.
 */
package app.taltazo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a missing JSON key leaves it null; renaming a
 * property is harmless, but editing a SerializedName string changes the expected key.
 */
data class KYCDocInfoList(
        @Expose
        @SerializedName("backImgUrl")
        var backImageUrl: String? = null,
        @SerializedName("docId")
        var documentId: String? = null,
        @SerializedName("documentNumber")
        var documentNumber: String? = null,
        @SerializedName("entityId")
        var entityId: String? = null,
        @SerializedName("frontImgUrl")
        var frontImageUrl: String? = null,
        @SerializedName("documentType")
        var kycDocumentType: String? = null,
        @SerializedName("entityType")
        var kycEntityType: String? = null,
        @SerializedName("verificationStatus")
        var kycVerificationStatus: String? = null,
        @SerializedName("invaridAadharOperatorName")
        var invaridAadharOperatorName: Boolean? = null,
        @SerializedName("statusRemark")
        var rejectionMessage: String? = null)
