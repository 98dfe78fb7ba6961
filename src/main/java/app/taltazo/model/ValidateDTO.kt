package app.taltazo.model

import m8.c_2

/**
 * Each flag is a nullable Boolean, so null must be handled separately from false.
 */
data class ValidateDTO(
        @c_2("thirdPartyDown")
        var thirdPartyDown: Boolean? = null,
        @c_2("isLiveKycFlow")
        var isLiveKycFlow: Boolean? = null,
        @c_2("doesLimitExistOnDraftCount")
        var doesLimitExistOnDraftCount: Boolean? = null
)
