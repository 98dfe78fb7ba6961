/*
 * Serializable pairing of a resource type with its URL string.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResourceUrl (
    val type: String,
    val url: String,

):Serializable
