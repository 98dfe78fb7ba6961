// Bean: the operator KYC documents sent by InstallerApi.saveKycDocuments.
package app.taltazo.model

import com.google.gson.annotations.SerializedName

data class DocSubmitRequest(
    @SerializedName("opImages")
    val opImages: List<OpDocumentsImage>
)
