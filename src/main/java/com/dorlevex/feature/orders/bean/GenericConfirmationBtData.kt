package com.dorlevex.feature.orders.bean

import androidx.annotation.Keep
import m8.ApiField

@Keep
data class GenericConfirmationBtData
    (
   @ApiField("title")val title: String? = null,
   @ApiField("subtitle")val subTitle: String? = null,
   @ApiField("imgUrl")val imgUrl: String? = null,
   @ApiField("rightCtaText")val rightCtaText: String? = null,
   @ApiField("rightCtaAction")val rightCtaAction: String? = null,
   @ApiField("leftCtaText")val leftCtaText: String? = null,
   @ApiField("leftCtaAction")val leftCtaAction: String? = null,
)
