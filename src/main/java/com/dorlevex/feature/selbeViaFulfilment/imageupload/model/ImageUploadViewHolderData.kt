/*
 * Carries one image upload row's state through a Parcel. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR sends unparcelling to that constructor,
 * so adding, removing or reordering a field means changing both sides together. Nullable fields
 * are written as a 0/1 presence flag followed by their content.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageupload.model

import android.os.Parcel
import android.os.Parcelable

class ImageUploadViewHolderData(
    val id: String,
    private val title: String,
    private var visible: Boolean,
    private val thumbnailUrl: String,
    private var imageList: List<Pair<String, String>>,
    private val readOnly: Boolean,
    private var extras: HashMap<String, String>?,
    private var commentRequired: Boolean?,
    private var selected: Boolean,
    private var enabled: Boolean
) : Parcelable {

    /**
     * Reads back in writeToParcel's order, and the !! calls expect each string to have been
     * written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        arrayListOf<Pair<String,String>>().apply {
            // The count is read once, when the range is built, and then that many serialized Pair
            // entries follow it.
            for(i in 0 until parcel.readInt()) {
                this.add(parcel.readSerializable() as Pair<String,String>)
            }
        },
        parcel.readInt() != 0,
        if(parcel.readInt() != 0) {
            hashMapOf<String,String>().apply {
                for(i in 0 until parcel.readInt()) {
                    this[parcel.readString()!!] = parcel.readString()!!
                }
            }
        } else {
            null
        },
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeInt(if(visible) 1 else 0)
            writeString(thumbnailUrl)
            writeInt(imageList.size)
            imageList.forEach {
                writeSerializable(it)
            }
            writeInt(if(readOnly) 1 else 0)
            // The qualified this names the class property; inside apply, this is extras, while
            // writeInt still goes to the parcel. Example: {a=b} writes 1, 1, a, b, and null writes
            // only 0.
            this@ImageUploadViewHolderData.extras.apply {
                if(this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this.size)
                    this.entries.forEach { entry ->
                        writeString(entry.key)
                        writeString(entry.value)
                    }
                }
            }

            // Example: null writes 0, false writes 1 then 0, and true writes 1 then 1.
            this@ImageUploadViewHolderData.commentRequired.apply {
                if(this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if(this) 1 else 0)
                }
            }
            writeInt(if(selected) 1 else 0)
            writeInt(if(enabled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUploadViewHolderData> {
        override fun createFromParcel(parcel: Parcel): ImageUploadViewHolderData {
            return ImageUploadViewHolderData(parcel)
        }

        override fun newArray(size: Int): Array<ImageUploadViewHolderData?> {
            return arrayOfNulls(size)
        }
    }
}
