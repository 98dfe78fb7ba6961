/*
 * Holds one checkbox entry, made of a key, a display value and a tri-state selection, that Gson
 * fills from the JSON keys key, value and selected. It can also be passed through a Parcel, where
 * the CREATOR reads the fields in the same order that writeToParcel writes them.
 */
package com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.checkbox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckBoxDataModel(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("selected")
    var selected: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CheckBoxDataModel> {
        override fun createFromParcel(parcel: Parcel): CheckBoxDataModel {
            // The selection comes back null when the presence int is 0. Otherwise a second int of
            // 1 gives true and 0 gives false.
            return CheckBoxDataModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CheckBoxDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This replaces the generated toString and prints the selection under the label isSelected
     * instead of the property name.
     */
    override fun toString(): String {
        return "CheckBoxDataModel(key=$key, value=$value, isSelected=$selected)"
    }

    override fun writeToParcel(
        out: android.os.Parcel,
        flags: Int
    ) {
        out.writeString(key)
        out.writeString(value)
        // Nullable boolean is written as a presence flag followed by the value
        val selected = selected
        if (selected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selected) 1 else 0)
        }
    }
}
