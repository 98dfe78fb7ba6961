/*
 * Gson body of TagReplacmentSaveKYCDocs entries plus forceUpdateStatus; only the list has @Expose,
 * so a Gson set to require @Expose omits the flag.
 */
package app.midemex.bean

import com.dorlevex.feature.mideMexV2.bean.TagReplacmentSaveKYCDocs
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class MideMexUpdateKYCDocs(
    @Expose
    @SerializedName("kycDocumentInfoDTOS")
    var kycUpdateDocuments: ArrayList<TagReplacmentSaveKYCDocs?> = ArrayList(),

    @SerializedName("forceUpdateStatus")
    var forceUpdateStatus: Boolean?=null,

)
