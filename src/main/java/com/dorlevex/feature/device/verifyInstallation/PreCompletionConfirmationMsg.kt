/*
 * Gson model whose JSON key "paymentPendingBottomSheet" fills an optional bottom-sheet payload;
 * the field stays null when the key is absent.
 */
package com.dorlevex.feature.device.verifyInstallation

import androidx.annotation.Keep

import com.dorlevex.feature.orders.bean.GenericConfirmationBtData

import com.google.gson.annotations.SerializedName

@Keep
data class PreCompletionConfirmationMsg(
    @SerializedName("paymentPendingBottomSheet")
    val warningBottomSheet : GenericConfirmationBtData? = null
)
