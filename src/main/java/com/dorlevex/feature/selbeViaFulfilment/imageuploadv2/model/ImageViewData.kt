/*
 * Stores a text label with an optional image URL and document code, and parcels them as three
 * strings in declaration order. A null text fails the assertion on read, while the other two
 * fields can round-trip as null.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import android.os.Parcel
import android.os.Parcelable

data class ImageViewData(
        val text: String,
        var imageUrl: String? = null,
        val docCode: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString())

    /**
     * The order must stay text, imageUrl, docCode to match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(imageUrl)
        parcel.writeString(docCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageViewData> {
        override fun createFromParcel(parcel: Parcel): ImageViewData {
            return ImageViewData(parcel)
        }

        override fun newArray(size: Int): Array<ImageViewData?> {
            return arrayOfNulls(size)
        }
    }
}
