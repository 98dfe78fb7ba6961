package com.tortetec.wenotification.action

import androidx.annotation.Keep
import java.io.Serializable
import json.ApiField

@Keep
class ActionResponse: Serializable {
    /**
     * The short keys "ad" and "at" are the names the payload uses, so renaming the Kotlin
     * properties is harmless but changing these strings breaks parsing.
     */
    @ApiField("ad")
    var actionData: HashMap<String, String>?=null

    @ApiField("at")
    var actionType: String?=null
}
