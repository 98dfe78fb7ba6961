/*
 * Wraps a TaltazoDto as the data of a WeCommonModel response.
 */
package com.dorlevex.feature.home.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel

data class ClaimResponse(val data: TaltazoDto): WeCommonModel()
