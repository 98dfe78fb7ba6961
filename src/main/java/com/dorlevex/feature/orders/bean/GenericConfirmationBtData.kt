/*
 * Carries a title, subtitle, image address, and left and right action texts with their actions for
 * a generic confirmation. Every field is nullable and stays null when its JSON key is missing.
 */
package com.dorlevex.feature.orders.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class GenericConfirmationBtData
    (
   @SerializedName("title")val title: String? = null,
   @SerializedName("subtitle")val subTitle: String? = null,
   @SerializedName("imgUrl")val imgUrl: String? = null,
   @SerializedName("rightCtaText")val rightCtaText: String? = null,
   @SerializedName("rightCtaAction")val rightCtaAction: String? = null,
   @SerializedName("leftCtaText")val leftCtaText: String? = null,
   @SerializedName("leftCtaAction")val leftCtaAction: String? = null,
)
