/*
 * Common parent for parcelable image upload rows, exposing an id, a FieldType and whether the row
 * holds a value.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import android.os.Parcelable
import form.fields.FieldType

abstract class BaseImageUploadViewHolderData : Parcelable {
    abstract val id: String
    abstract val type: FieldType
    abstract val hasValue: Boolean
}
