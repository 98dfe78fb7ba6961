/*
 * Carries bottom-sheet text and a continue flag between Android components. It writes itself to a
 * Parcel and is rebuilt through CREATOR. The read order in createFromParcel must match the write
 * order in writeToParcel field by field, or values shift into the wrong fields.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensormapping.model

import android.os.Parcel
import android.os.Parcelable

data class ConfigurableBottomSheetData(
    var errorMessage: String? = null,
    var description: String? = null,
    var rightCtaText: String? = null,
    var leftCtaText: String? = null,
    var isContinueNext: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(errorMessage)
        writeString(description)
        writeString(rightCtaText)
        writeString(leftCtaText)
        // A presence flag precedes the nullable boolean value
        val continueNext = isContinueNext
        if (continueNext == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (continueNext) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurableBottomSheetData> = object : Parcelable.Creator<ConfigurableBottomSheetData> {
            // Reads the four strings in declaration order, then the presence int: 0 yields null,
            // otherwise a second int is read and any nonzero value is true; for example, ints 1
            // then 0 give false.
            override fun createFromParcel(source: Parcel): ConfigurableBottomSheetData = ConfigurableBottomSheetData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
            override fun newArray(size: Int): Array<ConfigurableBottomSheetData?> = arrayOfNulls(size)
        }
    }

}
