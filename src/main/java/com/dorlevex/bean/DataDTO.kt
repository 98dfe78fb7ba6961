/*
 * Serializable pairing of a view string with an ordered ChildrenDTO list.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DataDTO (
    val view: String,
    val children: ArrayList<ChildrenDTO>
):Serializable
