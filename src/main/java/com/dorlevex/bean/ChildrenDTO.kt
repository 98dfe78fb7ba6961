/*
 * Immutable serializable entry with a resources flag, text fields and nested DropDownDTO option
 * lists.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChildrenDTO (
    val resources: Boolean,
    val id: String,
    val title: String,
    val desc: String,
    val icon: String,
    val dropdownFields: DropDownDTO,
  ):Serializable
