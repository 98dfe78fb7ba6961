package app.taltazo.model

import m8.c_2

/**
 * Only backImageUrl is nullable; every other field is non-null with no default, so all of them
 * must be supplied when constructing.
 */
data class OpDocumentsImage (@c_2("backImageUrl")
                             val backImageUrl: String?,
                             @c_2("frontImageUrl")
                        val frontImageUrl: String,
                             @c_2("vehicleNumber")
                        val vehicleNumber: String,
                             @c_2("documentTypeEnum")
                        val documentTypeEnum: String,
                             @c_2("entityTypeEnum")
                        val entityTypeEnum: String,
                             @c_2("userCode")
                        val userCode: String,
                            @c_2("documentNumber")
                        val documentNumber: String
)
