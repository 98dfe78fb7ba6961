/*
 * Carries new-order flow details between Android components as a Parcelable: a nullable show-flag,
 * a peripheral type, an installation type and an order id. writeToParcel and the Parcel
 * constructor must use the same field order, because CREATOR rebuilds instances through that
 * constructor. Callers read the values through getters, and isFromNewOrder turns the nullable flag
 * into a plain boolean.
 */
package com.dorlevex.feature.home.bean

import android.os.Parcel
import android.os.Parcelable

class NewOrderIntegrationToExistingFlowData(
    private val needToShowSelbeViaFlow: Boolean? = null,
    private val peripheralType: String? = null,
    private val installationType: String? = null,
    private val newOrderId: String? = null
) : Parcelable {
    /** The order the data was built for (its own new-order flow): the device lookup is checked against it. */
    fun getNewOrderId(): String? {
        return newOrderId
    }

    fun isFromNewOrder(): Boolean {
        // A null flag counts as false, so only an explicit true returns true.
        return needToShowSelbeViaFlow == true
    }

    fun getInstallationType(): String? {
     return installationType
    }
    fun getNeedToShowSelbeViaFlow(): Boolean? {
        return needToShowSelbeViaFlow
    }

    /**
     * Reads fields in writeToParcel's order. A presence int of 0 gives a null flag; otherwise the
     * next int is the value, so 1 then 0 reads as false. The three strings follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable boolean value
        if (needToShowSelbeViaFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (needToShowSelbeViaFlow) 1 else 0)
        }
        parcel.writeString(peripheralType)
        parcel.writeString(installationType)
        parcel.writeString(newOrderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal when the flag and both type strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewOrderIntegrationToExistingFlowData) return false

        if (needToShowSelbeViaFlow != other.needToShowSelbeViaFlow) return false
        if (peripheralType != other.peripheralType) return false
        if (installationType != other.installationType) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with the usual 31 multiplier, with null
        // contributing 0.
        var result = needToShowSelbeViaFlow?.hashCode() ?: 0
        result = 31 * result + (peripheralType?.hashCode() ?: 0)
        result = 31 * result + (installationType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewOrderIntegrationToExistingFlowData(needToShowSelbeViaFlow=$needToShowSelbeViaFlow, peripheralType=$peripheralType, installationType=$installationType)"
    }

    companion object CREATOR : Parcelable.Creator<NewOrderIntegrationToExistingFlowData> {
        override fun createFromParcel(parcel: Parcel): NewOrderIntegrationToExistingFlowData {
            return NewOrderIntegrationToExistingFlowData(parcel)
        }

        override fun newArray(size: Int): Array<NewOrderIntegrationToExistingFlowData?> {
            return arrayOfNulls(size)
        }
    }
}
