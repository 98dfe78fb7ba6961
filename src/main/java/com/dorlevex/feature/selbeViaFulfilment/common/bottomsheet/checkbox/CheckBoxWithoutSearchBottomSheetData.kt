/*
 * Packs the content of a checkbox bottom sheet without search so it can be passed through a
 * Parcel, for example inside a Bundle. writeToParcel writes the fields in declaration order, and
 * the CREATOR reads them back by position in exactly that order, so both sides must change
 * together. Booleans travel as 0/1 ints, and the nullable ints travel as a presence flag followed
 * by the value.
 */
package com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.checkbox

import android.os.Parcel
import android.os.Parcelable

data class CheckBoxWithoutSearchBottomSheetData(
    val title: String?,
    val checkBoxList: List<String>?,
    val negativeCtaText: String,
    val positiveCtaText: String,
    val isBulletPoints: Boolean = false,
    val positiveBtnDrawableRes: Int? = null,
    val negativeBtnDrawableRes: Int? = null,
) : Parcelable {
    /**
     * It must be named CREATOR because the Parcelable contract looks up that static field to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CheckBoxWithoutSearchBottomSheetData> {
        override fun createFromParcel(parcel: Parcel): CheckBoxWithoutSearchBottomSheetData {
            // The argument order mirrors writeToParcel. For example, a null positiveBtnDrawableRes
            // was written as a single 0, so the first readInt returns 0 and no value int is read.
            // The two CTA texts are non-null properties, so they are read with !! after title and
            // the list.
            return CheckBoxWithoutSearchBottomSheetData(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CheckBoxWithoutSearchBottomSheetData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(title)
        out.writeStringList(checkBoxList)
        out.writeString(negativeCtaText)
        out.writeString(positiveCtaText)
        // A value of 1 means bullet points and 0 means plain checkboxes; the reader treats any
        // non-zero int as true.
        out.writeInt(if (isBulletPoints) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value
        if (positiveBtnDrawableRes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(positiveBtnDrawableRes)
        }
        if (negativeBtnDrawableRes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(negativeBtnDrawableRes)
        }

    }
}
