/*
 * Wraps the JSON documents array as a nullable list of KYCDocInfoList entries.
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

data class KYCDocs(
        @SerializedName("documents")
        var documentInfoList: ArrayList<KYCDocInfoList>? = null
)
