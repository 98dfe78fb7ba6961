/*
 * Represents one image-upload row made of a sample image and the user's uploaded image, where
 * either image may be absent. It is parcelled in the order id, title, sample, upload, and each
 * image is preceded by a presence int. The row reports the image-upload field type and counts as
 * answered only when the uploaded image has a non-empty URL.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import android.os.Parcel
import android.os.Parcelable
import form.fields.FieldType

data class ImageUploadViewHolderDataV2(
        override val id: String,
        val title: String,
        val sampleViewData: ImageViewData?,
        var imageUploadViewData: ImageViewData?
) : BaseImageUploadViewHolderData() {
    /**
     * Nested images are rebuilt through ImageViewData.CREATOR directly, with no stored class name,
     * so this layout depends on ImageViewData keeping its own field order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) ImageViewData.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) ImageViewData.CREATOR.createFromParcel(parcel) else null)

    override val type: FieldType
        get() = FieldType.UPLOAD_IMAGE

    /**
     * A null upload or an imageUrl of "" gives false, while "a.jpg" gives true.
     */
    override val hasValue: Boolean get() {
        return !imageUploadViewData?.imageUrl.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        if (sampleViewData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sampleViewData.writeToParcel(parcel, flags)
        }
        // The var property is copied to a local so the null check smart-casts.
        val imageUploadViewData = this.imageUploadViewData
        if (imageUploadViewData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageUploadViewData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUploadViewHolderDataV2> {
        override fun createFromParcel(parcel: Parcel): ImageUploadViewHolderDataV2 {
            return ImageUploadViewHolderDataV2(parcel)
        }

        override fun newArray(size: Int): Array<ImageUploadViewHolderDataV2?> {
            return arrayOfNulls(size)
        }
    }
}
