/*
 * Response type extending CommonResponse whose data field holds a Remarks object.
 */
package com.dorlevex.feature.multipleFeature.attendance.bean

import app.remarks2.Remarks
import com.dorlevex.common.bean.CommonResponse

data class AttendanceRemarks(val data: Remarks):CommonResponse()
