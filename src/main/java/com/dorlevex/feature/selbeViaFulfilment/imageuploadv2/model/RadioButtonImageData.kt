/*
 * Represents a radio option with an optional id, required text and optional image URL, parcelled
 * as three strings in that order. The id is read without an assertion, so a null id survives the
 * round trip, while a null text throws on read.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import android.os.Parcel
import android.os.Parcelable

data class RadioButtonImageData(
        val id: String?,
        val text: String,
        val imageUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString())

    /**
     * The write order id, text, imageUrl must match the constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioButtonImageData> {
        override fun createFromParcel(parcel: Parcel): RadioButtonImageData {
            return RadioButtonImageData(parcel)
        }

        override fun newArray(size: Int): Array<RadioButtonImageData?> {
            return arrayOfNulls(size)
        }
    }
}
