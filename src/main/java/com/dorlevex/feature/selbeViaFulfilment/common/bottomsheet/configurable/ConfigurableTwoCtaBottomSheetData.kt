/*
 * Describes a configurable bottom sheet with an image, a title, optional text, up to two
 * call-to-action buttons and their styling, packed so it can be sent through a Parcel.
 * writeToParcel writes all fifteen properties in declaration order, and the CREATOR reads them
 * back by position in that same order, so adding or reordering a property needs matching edits on
 * both sides. Booleans become 0/1 ints, nullable strings go through writeString/readString, and
 * the four nullable resource ints carry a presence flag before the value. It is a plain class
 * rather than a data class, so it has no generated equals, copy or toString.
 */
package com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.configurable

import android.os.Parcel
import android.os.Parcelable

class ConfigurableTwoCtaBottomSheetData(
    val imageUrl: String,
    val title: String,
    val description: String? = null,
    val positiveCtaText: String? = null,
    val negativeCtaText: String? = null,
    val isCancellable: Boolean = false,
    val isHighlighted: Boolean = false,
    val note: String? = null,
    val isPositiveCtaVisible: Boolean = true,
    val isNegativeCtaVisible: Boolean = true,
    val positiveBtnDrawableRes: Int? = null,
    val negativeBtnDrawableRes: Int? = null,
    val positiveIconRes: Int? = null,
    val negativeIconRes: Int? = null,
    val isContinueNext: Boolean = false,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ConfigurableTwoCtaBottomSheetData> {
        /**
         * imageUrl and title are non-null, so the first two reads use !!. The note string sits
         * between the highlight flag and the visibility flags, which matches where it is written.
         */
        override fun createFromParcel(parcel: Parcel): ConfigurableTwoCtaBottomSheetData {
            return ConfigurableTwoCtaBottomSheetData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConfigurableTwoCtaBottomSheetData?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each of the four nullable resource ids takes one int when null or two when set. For example,
     * a sheet with only positiveIconRes set writes 0, 0, 1, value, 0 for that block.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(positiveCtaText)
        parcel.writeString(negativeCtaText)
        parcel.writeInt(if (isCancellable) 1 else 0)
        parcel.writeInt(if (isHighlighted) 1 else 0)
        parcel.writeString(note)
        parcel.writeInt(if (isPositiveCtaVisible) 1 else 0)
        parcel.writeInt(if (isNegativeCtaVisible) 1 else 0)
        // Nullable ints are written as a presence flag followed by the value
        if (positiveBtnDrawableRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positiveBtnDrawableRes)
        }
        if (negativeBtnDrawableRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(negativeBtnDrawableRes)
        }
        if (positiveIconRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positiveIconRes)
        }
        if (negativeIconRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(negativeIconRes)
        }
        // This is written last and read last, after the four optional resource ids, so any new
        // field added before it shifts its position on both sides.
        parcel.writeInt(if (isContinueNext) 1 else 0)
    }
}
