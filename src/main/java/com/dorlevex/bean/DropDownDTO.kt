/*
 * Serializable option lists for device type, model and make, each held as a mutable ArrayList.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DropDownDTO (
    val deviceType: ArrayList<String>,
    val model: ArrayList<String>,
    val make: ArrayList<String>
): Serializable
