package app.taltazo.model

import m8.a_2
import m8.c_2

/**
 * Property names differ from keys here (backImageUrl is "backImgUrl", documentId is "docId",
 * rejectionMessage is "statusRemark"), so rename the c_2 string only if the key itself changes.
 */
data class KYCDocInfoList(
        @a_2
        @c_2("backImgUrl")
        var backImageUrl: String? = null,
        @c_2("docId")
        var documentId: String? = null,
        @c_2("documentNumber")
        var documentNumber: String? = null,
        @c_2("entityId")
        var entityId: String? = null,
        @c_2("frontImgUrl")
        var frontImageUrl: String? = null,
        @c_2("documentType")
        var kycDocumentType: String? = null,
        @c_2("entityType")
        var kycEntityType: String? = null,
        @c_2("verificationStatus")
        var kycVerificationStatus: String? = null,
        @c_2("invaridAadharOperatorName")
        var invaridAadharOperatorName: Boolean? = null,
        @c_2("statusRemark")
        var rejectionMessage: String? = null)
