/*
 * Serializable response with a DataDTO list plus success, serverTime and message strings.
 */
package com.dorlevex.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserResponseDTO(val data: ArrayList<DataDTO>, val success: String, val serverTime: String, val message: String):
    Serializable
