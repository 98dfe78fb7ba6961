/*
 * Request body whose document image list Gson serializes under key kycDocumentInfoDTOS.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaveDocumentsRequest(
    @SerializedName("kycDocumentInfoDTOS")
    val listOfDocuments: ArrayList<DocumentsImage>
)
