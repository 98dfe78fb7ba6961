/*
 * Describes one input field for the bottom-sheet input screen and lets it travel inside an Android
 * Parcel. The public constructor fills every field. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds an instance through the private Parcel constructor, which must read
 * that same order. Nullable integers travel as a presence flag followed by the value. equals,
 * hashCode and toString all cover the same twelve fields.
 */
package com.dorlevex.custom.inputbottomsheet

import android.os.Parcel
import android.os.Parcelable
import app.inputsheet.InputType

class InputBottomSheetInputData : Parcelable {

    val inputId: String
    val uiType: String
    val title: String?
    var value: String?
    val hint: String?
    val errorMessage: String?
    val required: Boolean
    val inputType: InputType
    val inputLimit: Int?
    val editable: Boolean
    val endDrawable: Int?
    val endText: String?

    constructor(
        id: String,
        uiType: String,
        title: String?,
        value: String?,
        hint: String?,
        errorMessage: String?,
        required: Boolean,
        inputType: InputType,
        inputLimit: Int?,
        isEditable: Boolean = true, // Default value for isEditable
        endDrawable: Int? = null,
        endText: String? = null
    ) {
        this.inputId = id
        this.uiType = uiType
        this.title = title
        this.value = value
        this.hint = hint
        this.errorMessage = errorMessage
        this.required = required
        this.inputType = inputType
        this.inputLimit = inputLimit
        this.editable = isEditable
        this.endDrawable = endDrawable // Initialize with provided value
        this.endText = endText // Initialize with provided value
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on one side
     * without the other shifts every later read. The !! on inputId, uiType and the inputType name
     * throws if the Parcel holds null there.
     */
    private constructor(parcel: Parcel) {
        this.inputId = parcel.readString()!!
        this.uiType = parcel.readString()!!
        this.title = parcel.readString()
        this.value = parcel.readString()
        this.hint = parcel.readString()
        this.errorMessage = parcel.readString()
        this.required = parcel.readInt() != 0
        // InputType.valueOf throws IllegalArgumentException when the stored name matches no
        // current constant.
        this.inputType = InputType.valueOf(parcel.readString()!!)
        // A leading 0 means null and nothing more is read; otherwise the second readInt is the
        // limit, so a limit of 20 arrives as 1 then 20.
        this.inputLimit = if (parcel.readInt() == 0) null else parcel.readInt()
        this.editable = parcel.readInt() != 0
        // Uses the same presence-flag scheme as inputLimit, matching the branch in writeToParcel.
        this.endDrawable = if (parcel.readInt() == 0) null else parcel.readInt() // Read endDrawable
        this.endText = parcel.readString() // Read endText
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inputId)
        out.writeString(uiType)
        out.writeString(title)
        out.writeString(value)
        out.writeString(hint)
        out.writeString(errorMessage)
        // Booleans are written as 1 or 0 and read back with != 0.
        out.writeInt(if (required) 1 else 0)
        out.writeString(inputType.name)
        // Null writes only the 0 flag, so the reader skips the value; a non-null limit writes flag
        // 1 and then the number.
        if (inputLimit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(inputLimit)
        }
        out.writeInt(if (editable) 1 else 0)

        if (endDrawable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(endDrawable) // Write endDrawable
        }
        out.writeString(endText) // Write endText
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputBottomSheetInputData> {
            override fun createFromParcel(parcel: Parcel): InputBottomSheetInputData {
                return InputBottomSheetInputData(parcel)
            }

            override fun newArray(size: Int): Array<InputBottomSheetInputData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Override equals() for content comparison
    override fun equals(other: Any?): Boolean {
        // Compares all twelve fields by value, so two separate objects built from the same
        // arguments are equal.
        if (this === other) return true
        if (other !is InputBottomSheetInputData) return false

        if (inputId != other.inputId) return false
        if (uiType != other.uiType) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (hint != other.hint) return false
        if (errorMessage != other.errorMessage) return false
        if (required != other.required) return false
        if (inputType != other.inputType) return false
        if (inputLimit != other.inputLimit) return false
        if (editable != other.editable) return false
        if (endDrawable != other.endDrawable) return false // Include endDrawable in equals
        if (endText != other.endText) return false // Include endText in equals
        return true
    }

    // Override hashCode() to maintain consistency
    override fun hashCode(): Int {
        // Combines the same fields as equals using multiplier 31, and each null field adds 0, so
        // equal instances hash equally. Because value is mutable, changing it alters the hash of
        // an instance already held in a hash-based collection.
        var result = inputId.hashCode()
        result = 31 * result + uiType.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (if (required) 1 else 0)
        result = 31 * result + inputType.hashCode()
        result = 31 * result + (inputLimit?.hashCode() ?: 0)
        result = 31 * result + (if (editable) 1 else 0)
        result = 31 * result + (endDrawable?.hashCode() ?: 0) // Include endDrawable in hashCode
        result = 31 * result + (endText?.hashCode() ?: 0) // Include endText in hashCode
        return result
    }

    override fun toString(): String {
        return "InputBottomSheetInputData(id=$inputId, uiType=$uiType, title=$title, value=$value, hint=$hint, errMsg=$errorMessage, isRequired=$required, inputType=$inputType, inputLimit=$inputLimit, isEditable=$editable, endDrawable=$endDrawable, endText=$endText)"
    }
}
