/*
 * Holds a nullable code, name and thumbnail URL; @Keep stops shrinking from renaming them.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageupload.model

import androidx.annotation.Keep

@Keep
data class SelbeViaStatic(
    val code: String?,
    val name: String?,
    val thumbnailUrl: String?,
)
