/*
 * Response type extending CommonResponse whose data field holds one non-null string.
 */
package com.dorlevex.feature.multipleFeature.attendance.bean

import com.dorlevex.common.bean.CommonResponse

data class AttendanceRemarksResponse(val data: String): CommonResponse()
