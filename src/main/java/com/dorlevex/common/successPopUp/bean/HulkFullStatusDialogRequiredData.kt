/*
 * Holds the texts, image resource id, visibility flags, detail labels and values, and an error
 * message for a full-status dialog, and lets them travel through an Android Parcel, for example
 * inside a Bundle or Intent. writeToParcel writes the fields and the Parcel constructor reads them
 * back in the same order, so adding, removing or reordering a field means changing both together.
 */
package com.dorlevex.common.successPopUp.bean

import android.os.Parcel
import android.os.Parcelable

data class HulkFullStatusDialogRequiredData(
    var title: String? = null,
    var opNumber : String? = null,
    var vehicleNum : String? = null,
    var subMsgText: String? = null,
    var imageDrawableId: Int? = null,
    var crossVisibility: Boolean? = null,
    var btnTitle: String? = null,
    var btnVisibility: Boolean? = null,
    var details1:String?=null,
    var details2:String?=null,
    var detailsValue1:String?=null,
    var detailsValue2:String?=null,
    var errorMsg: String?= null,

): Parcelable {
    /**
     * Reads must match writeToParcel's order exactly. The nullable Int and Boolean fields come
     * back through readValue with a safe cast, so a null that was written stays null instead of
     * turning into 0 or false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(opNumber)
        parcel.writeString(vehicleNum)
        parcel.writeString(subMsgText)
        // writeValue, not writeInt or writeBoolean, is used here and for both Boolean flags so
        // that a null value survives the round trip.
        parcel.writeValue(imageDrawableId)
        parcel.writeValue(crossVisibility)
        parcel.writeString(btnTitle)
        parcel.writeValue(btnVisibility)
        parcel.writeString(details1)
        parcel.writeString(details2)
        parcel.writeString(detailsValue1)
        parcel.writeString(detailsValue2)
        parcel.writeString(errorMsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable machinery can find it, and createFromParcel
     * just hands off to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<HulkFullStatusDialogRequiredData> {
        override fun createFromParcel(parcel: Parcel): HulkFullStatusDialogRequiredData {
            return HulkFullStatusDialogRequiredData(parcel)
        }

        override fun newArray(size: Int): Array<HulkFullStatusDialogRequiredData?> {
            return arrayOfNulls(size)
        }
    }

}
