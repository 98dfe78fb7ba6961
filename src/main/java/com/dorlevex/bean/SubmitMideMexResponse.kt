/*
 * Response that adds a SubmitTagReplace payload, in data, to CommonResponse.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import com.dorlevex.common.bean.CommonResponse

@Keep
data class SubmitMideMexResponse(val data: SubmitTagReplace) :CommonResponse()
