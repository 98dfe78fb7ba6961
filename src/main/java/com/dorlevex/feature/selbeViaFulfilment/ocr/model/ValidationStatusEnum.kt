/*
 * The two seal validation outcomes. @Keep preserves names that Gson matches.
 */
package com.dorlevex.feature.selbeViaFulfilment.ocr.model

import androidx.annotation.Keep

@Keep
enum class ValidationStatusEnum {
    ACCEPTED,
    REJECTED
}
