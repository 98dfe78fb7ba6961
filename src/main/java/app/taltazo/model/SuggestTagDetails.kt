package app.taltazo.model

import m8.c_2

/**
 * Both fields are nullable, so absent values stay null rather than false.
 */
data class SuggestTagDetails(
        @c_2("color")
        var color: String? = null,
        @c_2("axlProofRequired")
        var axlProofRequired: Boolean? = null
)
