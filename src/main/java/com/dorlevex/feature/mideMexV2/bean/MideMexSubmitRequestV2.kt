/*
 * Carries one submission's operator, order, vehicle, replacement tag serial and image URL fields,
 * all nullable and all required constructor arguments.
 */
package com.dorlevex.feature.mideMexV2.bean

import com.dorlevex.common.bean.CommonResponse

data class MideMexSubmitRequestV2(
    val operatorNumber: String?,
    val insuranceUrl: String?,
    val operatorCode: String?,
    val orderId: String?,
    val rcBackURL: String?,
    val rcFrontURL: String?,
    val replacementTagSerialNo: String?,
    val vehicleNumber: String?
): CommonResponse()
