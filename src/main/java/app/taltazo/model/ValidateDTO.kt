/*
 * Holds three nullable flags from a validation response: third party down, live KYC flow, and a
 * draft-count limit.
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

data class ValidateDTO(
        @SerializedName("thirdPartyDown")
        var thirdPartyDown: Boolean? = null,
        @SerializedName("isLiveKycFlow")
        var isLiveKycFlow: Boolean? = null,
        @SerializedName("doesLimitExistOnDraftCount")
        var doesLimitExistOnDraftCount: Boolean? = null
)
