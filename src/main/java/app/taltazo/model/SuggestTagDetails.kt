/*
 * Carries a suggested tag colour and whether axle proof is required, both nullable.
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

data class SuggestTagDetails(
        @SerializedName("color")
        var color: String? = null,
        @SerializedName("axlProofRequired")
        var axlProofRequired: Boolean? = null
)
