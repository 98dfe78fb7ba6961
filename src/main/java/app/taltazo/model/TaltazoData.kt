/*
 * Maps one tag record from JSON; the keys tagId and tid become tagID and tID, and isActive stays a
 * string, not a Boolean.
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

data class TaltazoData(
        @SerializedName("bank")
        var bank: String?,
        @SerializedName("id")
        var id: Int?,
        @SerializedName("serialNumber")
        var serialNumber: String?,
        @SerializedName("tagClass")
        var tagClass: String?,
        @SerializedName("tagId")
        var tagID: String?,
        @SerializedName("tid")
        var tID: String?,
        @SerializedName("isActive")
        var isActive: String?)
