/*
 * Holds one radio-button image field: its id, optional option list and chosen option id. It
 * reports its type as a radio button and counts as filled only when a selection exists.
 * writeToParcel flattens it, and the CREATOR rebuilds it by reading the same fields in the same
 * order.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import android.os.Parcel
import android.os.Parcelable
import form.fields.FieldType

class RadioImageViewHolderData(
    override val id: String,
    val radioButtonList: List<RadioButtonImageData>?,
    var selectedId: String?
) :
    BaseImageUploadViewHolderData() {

    override val type: FieldType get() {
        return FieldType.RADIO_BUTTON
    }

    override val hasValue: Boolean get() {
        // A null or empty selectedId both count as no value.
        return !selectedId.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // presence flag, then size and items
        val list = radioButtonList
        // The 0/1 flag keeps null apart from empty: an empty list writes 1 then size 0, while null
        // writes only 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(selectedId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RadioImageViewHolderData) return false
        val that = o

        if (id != that.id) return false
        // List equality compares size and then each item in order with RadioButtonImageData's
        // equals.
        if (radioButtonList != that.radioButtonList) return false
        return if (selectedId != that.selectedId) false else true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (radioButtonList?.hashCode() ?: 0)
        result = 31 * result + (selectedId?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "RadioImageViewHolderData(id=$id, radioButtonList=$radioButtonList, selectedId=$selectedId)"
    }


    companion object CREATOR : Parcelable.Creator<RadioImageViewHolderData> {
        override fun createFromParcel(parcel: Parcel): RadioImageViewHolderData {
            val id = parcel.readString()!!
            val list: ArrayList<RadioButtonImageData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(RadioButtonImageData.CREATOR.createFromParcel(parcel))
                }
            }
            return RadioImageViewHolderData(id, list, parcel.readString())
        }

        override fun newArray(size: Int): Array<RadioImageViewHolderData?> {
            return arrayOfNulls(size)
        }
    }
}
