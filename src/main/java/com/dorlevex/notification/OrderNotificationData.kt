/*
 * Holds one order notification's data as nullable strings, which Gson fills from the JSON keys
 * named in SerializedName, and passes it between Android components as a Parcelable. Equality,
 * hashing and toString cover all eleven fields. writeToParcel writes the fields in constructor
 * order, and OrderNotificationCreator reads them back by position in that same order, so the two
 * sequences must always change together. CREATOR is the static field the Parcel machinery looks up
 * to rebuild instances.
 */
package com.dorlevex.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OrderNotificationData(
    @field:SerializedName("order_id") val orderId: String? = null,
    @field:SerializedName("vehicle_number") val vehicleNumber: String? = null,
    @field:SerializedName("img_url") val imgUrl: String? = null,
    @field:SerializedName("time") val orderTime: String? = null,
    @field:SerializedName("bg") val bgImageUrl: String? = null,
    @field:SerializedName("cb") val closeBtn: String? = "false",
    @field:SerializedName("titel") val titel: String? = "•  Installation",
    @field:SerializedName("st") val subtitel: String? = "New Order",
    @field:SerializedName("btn_text_positive") val trackBtnText: String? = "View Details",
    @field:SerializedName("address_text") val addressText: String? = null,
    @field:SerializedName("user_name") val userName: String? = null
) : Parcelable {
    /**
     * Kotlin == treats two nulls as equal, so instances with the same eleven values, including
     * matching nulls, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderNotificationData) return false
        return orderId == other.orderId &&
                vehicleNumber == other.vehicleNumber &&
                imgUrl == other.imgUrl &&
                orderTime == other.orderTime &&
                bgImageUrl == other.bgImageUrl &&
                closeBtn == other.closeBtn &&
                titel == other.titel &&
                subtitel == other.subtitel &&
                trackBtnText == other.trackBtnText &&
                addressText == other.addressText &&
                userName == other.userName
    }

    /**
     * Folds the field hashes in declaration order with multiplier 31 and uses 0 for null, so equal
     * objects get equal hashes. For example, with orderId null and vehicleNumber "a", the result
     * is 0 and then 31*0+97 = 97, which the nine later steps scale further with Int wraparound.
     */
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (vehicleNumber?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (orderTime?.hashCode() ?: 0)
        result = 31 * result + (bgImageUrl?.hashCode() ?: 0)
        result = 31 * result + (closeBtn?.hashCode() ?: 0)
        result = 31 * result + (titel?.hashCode() ?: 0)
        result = 31 * result + (subtitel?.hashCode() ?: 0)
        result = 31 * result + (trackBtnText?.hashCode() ?: 0)
        result = 31 * result + (addressText?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field by name, with null values shown as null.
     */
    override fun toString(): String =
        "OrderNotificationData(orderId=$orderId, vehicleNumber=$vehicleNumber, imgUrl=$imgUrl, orderTime=$orderTime, bgImageUrl=$bgImageUrl, closeBtn=$closeBtn, titel=$titel, subtitel=$subtitel, trackBtnText=$trackBtnText, addressText=$addressText, userName=$userName)"

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the wire format that createFromParcel reads by position. flags
     * is not consulted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(vehicleNumber)
        out.writeString(imgUrl)
        out.writeString(orderTime)
        out.writeString(bgImageUrl)
        out.writeString(closeBtn)
        out.writeString(titel)
        out.writeString(subtitel)
        out.writeString(trackBtnText)
        out.writeString(addressText)
        out.writeString(userName)
    }

    /**
     * Every constructor argument is passed explicitly, so defaults such as "New Order" never apply
     * here. A field written as null comes back as null.
     */
    class OrderNotificationCreator : Parcelable.Creator<OrderNotificationData> {
        override fun createFromParcel(parcel: Parcel) = OrderNotificationData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Gives the Parcel framework a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<OrderNotificationData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds CREATOR by reflection as a static field. JvmField exposes it that way
         * instead of behind a companion getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderNotificationData> = OrderNotificationCreator()
    }
}
