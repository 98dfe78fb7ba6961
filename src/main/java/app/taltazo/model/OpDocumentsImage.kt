/*
 * Describes one document image: front and back URLs, vehicle number, document and entity type
 * names, user code and document number.
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

/**
 * Only backImageUrl is nullable, yet with no no-argument constructor Gson can still leave the
 * other fields null when their keys are missing.
 */
data class OpDocumentsImage (@SerializedName("backImageUrl")
                             val backImageUrl: String?,
                             @SerializedName("frontImageUrl")
                        val frontImageUrl: String,
                             @SerializedName("vehicleNumber")
                        val vehicleNumber: String,
                             @SerializedName("documentTypeEnum")
                        val documentTypeEnum: String,
                             @SerializedName("entityTypeEnum")
                        val entityTypeEnum: String,
                             @SerializedName("userCode")
                        val userCode: String,
                            @SerializedName("documentNumber")
                        val documentNumber: String
)
