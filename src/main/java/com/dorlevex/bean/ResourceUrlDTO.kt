/*
 * CommonResponse subtype whose data payload is a single string rather than a structured object.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import com.dorlevex.common.bean.CommonResponse
import java.io.Serializable

@Keep
data class ResourceUrlDTO (
    val data: String,

) : CommonResponse(),Serializable
