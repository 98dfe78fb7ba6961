/*
 * Parcelable data for an image confirmation view: image URL, step limit defaulting to 10, titles.
 */
package com.dorlevex.feature.selbeViaFulfilment.ocr.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageConfirmationBtData(
    val imgUrl: String? = null,
    val maxValidationStep: Int = 10,
    val titles: Titles? = null
) : Parcelable
