/*
 * Holds an edit field's text, hint, right drawable, decimal limit and value bounds; @Parcelize
 * generates the parcel code, and only text can be reassigned.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditTextViewData(
    var text: String?,
    val hint: String?,
    val rightDrawable: String?,
    val maxDecimal:Int?,
    val minValue:String?,
    val maxValue:String?,
    val defaultValue:String?,
    val valueType:String?
) : Parcelable
