/*
 * Holds one image-upload question group (tag, title, dropdown state, nested rows and four optional
 * flags) so it can be passed through an Android Parcel. The parcel constructor must read fields in
 * the same order that writeToParcel writes them: two strings, the dropdown int, the list, then the
 * four nullable booleans. Each nullable value is written as a presence int, followed by its data
 * only when the presence int is 1. CREATOR is the entry point the framework uses to rebuild
 * instances.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import android.os.Parcel
import android.os.Parcelable

data class ImageUploadQuestionViewHolderData(
        val tagId: String,
        val title: String,
        var isDropDownOpened: Boolean,
        val questionsViewList: List<BaseImageUploadViewHolderData>? = null,
        val showNextButton: Boolean? = null,
        val isDropDownShown: Boolean? = null,
        var isFromEditText: Boolean? = null,
        var isResponseUploaded: Boolean? = null
) : Parcelable {
    /**
     * A null tagId or title in the parcel throws at the !! assertion. For example,
     * showNextButton=false is written as 1,0 and reads back as false, while a written 0 reads back
     * as null without consuming a value int.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) {
                // Size-prefixed list of parcelables; entries are kept as read, nulls included
                val size = parcel.readInt()
                ArrayList<BaseImageUploadViewHolderData?>(size).apply {
                    repeat(size) {
                        // This class's loader resolves the concrete subclass whose name
                        // writeParcelable stored for each entry.
                        add(parcel.readParcelable(ImageUploadQuestionViewHolderData::class.java.classLoader))
                    }
                } as List<BaseImageUploadViewHolderData>
            } else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

    /**
     * flags are forwarded unchanged to every nested row.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagId)
        parcel.writeString(title)
        parcel.writeInt(if (isDropDownOpened) 1 else 0)
        if (questionsViewList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items because the constructor reads it first to size its
            // loop, so an empty list is written as 1,0 and reads back as an empty list rather than
            // null.
            parcel.writeInt(questionsViewList.size)
            questionsViewList.forEach {
                // writeParcelable stores each item's class name, which lets mixed subclasses of
                // BaseImageUploadViewHolderData come back as their own types.
                parcel.writeParcelable(it, flags)
            }
        }
        if (showNextButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showNextButton) 1 else 0)
        }
        if (isDropDownShown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDropDownShown) 1 else 0)
        }
        // The mutable property is copied to a local because Kotlin cannot smart-cast a var
        // property to Boolean.
        val isFromEditText = this.isFromEditText
        if (isFromEditText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFromEditText) 1 else 0)
        }
        val isResponseUploaded = this.isResponseUploaded
        if (isResponseUploaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isResponseUploaded) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ImageUploadQuestionViewHolderData> {
        override fun createFromParcel(parcel: Parcel): ImageUploadQuestionViewHolderData {
            return ImageUploadQuestionViewHolderData(parcel)
        }

        override fun newArray(size: Int): Array<ImageUploadQuestionViewHolderData?> {
            return arrayOfNulls(size)
        }
    }
}
