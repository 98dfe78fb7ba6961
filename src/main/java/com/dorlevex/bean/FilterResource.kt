/*
 * Response carrying a list of ResourceDTO entries on top of the fields inherited from
 * CommonResponse.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import com.dorlevex.common.bean.CommonResponse
import java.io.Serializable

@Keep
data class FilterResource(
    val data: ArrayList<ResourceDTO>
) : CommonResponse(),Serializable
