/*
 * CommonResponse subtype carrying a ResourceDTO list, with the same shape as FilterResource but a
 * separate type.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import com.dorlevex.common.bean.CommonResponse
import java.io.Serializable

@Keep
data class ResourceResponse (
    val data: ArrayList<ResourceDTO>
) : CommonResponse(),Serializable
