package com.dorlevex.bean

import androidx.annotation.Keep
import m8.c_2

/**
 * The list is sent under the wire key "kycDocumentInfoDTOS", not its property name.
 */
@Keep
data class SaveDocumentsRequest(
    @c_2("kycDocumentInfoDTOS")
    val listOfDocuments: ArrayList<DocumentsImage>
)
