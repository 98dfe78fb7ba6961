/*
 * Serializable resource descriptor made of a type, a key and a title, all non-null strings.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResourceDTO (
    val type: String,
    val key: String,
    val title: String
):Serializable
