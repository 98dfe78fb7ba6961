/*
 * Carries a result back from the input bottom sheet, pairing an id with a possibly null value, and
 * lets it travel inside a Parcel. writeToParcel writes the id and then the value. The private
 * Parcel constructor, reached through CREATOR, reads them back in that order, and a null id on
 * read throws through !!.
 */
package com.dorlevex.custom.inputbottomsheet

import android.os.Parcel
import android.os.Parcelable

class InputBottomSheetOutputData : Parcelable {

    val outputId: String
    val outputValue: String?

    constructor(id: String, outputValue: String?) {
        this.outputId = id
        this.outputValue = outputValue
    }

    private constructor(parcel: Parcel) {
        this.outputId = parcel.readString()!!
        this.outputValue = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(outputId)
        out.writeString(outputValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputBottomSheetOutputData> {
            override fun createFromParcel(parcel: Parcel): InputBottomSheetOutputData {
                return InputBottomSheetOutputData(parcel)
            }

            override fun newArray(size: Int): Array<InputBottomSheetOutputData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
