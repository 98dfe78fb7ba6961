/*
 * Response body carrying two claim flags, taltazoClaim and deviceClaim.
 */
package com.dorlevex.feature.home.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel

data class TaltazoDto(val taltazoClaim: Boolean, val deviceClaim: Boolean): WeCommonModel()
