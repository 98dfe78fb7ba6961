/*
 * Wraps EditTextViewData as an image upload row whose type is always EDIT_TEXT and which has a
 * value only when the text is neither null nor empty; both are computed on each read.
 */
package com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model

import form.fields.FieldType
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditTextViewHolderData(
    override val id: String,
    val editTextViewData: EditTextViewData
) : BaseImageUploadViewHolderData() {
    override val type: FieldType
        get() = FieldType.EDIT_TEXT
    override val hasValue: Boolean
        get() = !editTextViewData.text.isNullOrEmpty()
}
