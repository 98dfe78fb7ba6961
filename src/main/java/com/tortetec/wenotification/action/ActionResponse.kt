/*
 * Action payload read through Gson, which maps the short JSON keys ad and at to nullable
 * properties that stay null when absent.
 */
package com.tortetec.wenotification.action

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
class ActionResponse: Serializable {
    @SerializedName("ad")
    var actionData: HashMap<String, String>?=null

    @SerializedName("at")
    var actionType: String?=null
}
