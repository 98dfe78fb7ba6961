package com.dorlevex.feature.device.verifyInstallation

import androidx.annotation.Keep

import com.dorlevex.feature.orders.bean.GenericConfirmationBtData

import m8.c_2

/**
 * The property name differs from the serialized key "paymentPendingBottomSheet", so renaming the
 * property is safe but changing the key breaks parsing.
 */
@Keep
data class PreCompletionConfirmationMsg(
    @c_2("paymentPendingBottomSheet")
    val warningBottomSheet : GenericConfirmationBtData? = null
)
