/*
 * Request body pairing an attendance status with an optional remark; both default to null.
 */
package com.dorlevex.feature.multipleFeature.attendance.bean

import com.dorlevex.common.bean.CommonResponse

data class AttendanceRemarksBody(
    val status: String? = null,
    val remark: String? = null):CommonResponse()
