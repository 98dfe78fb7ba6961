/*
 * Parcelable group of three optional title strings for loading, success and failure.
 */
package com.dorlevex.feature.selbeViaFulfilment.ocr.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Titles(
    val loadingTitle: String? = null,
    val successTitle: String? = null,
    val failureTitle: String? = null
) : Parcelable
