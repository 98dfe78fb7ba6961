/*
 * Holds the four nullable strings the fulfilment activity is launched with, sent as an Intent
 * extra through hand-written Parcelable code; the CREATOR companion rebuilds an instance from a
 * parcel when the extra is read.
 */
package com.dorlevex.feature.selbeViaFulfilment

import android.os.Parcel
import android.os.Parcelable

data class SelbeViaFullFilmentActivityInitData(
    val orderId : String?,
    val vehicleNumber : String?,
    val vehicleId : String?,
    val imeiDeviceNumber : String?,
    ) : Parcelable {
        /**
         * Reads fields in the order writeToParcel writes them: order id, vehicle number, vehicle
         * id, IMEI. Changing the order on one side only would silently swap values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderId)
            parcel.writeString(vehicleNumber)
            parcel.writeString(vehicleId)
            parcel.writeString(imeiDeviceNumber)
        }

        override fun describeContents(): Int {
            // No file descriptors are written, so no content flags are reported.
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SelbeViaFullFilmentActivityInitData> {
            override fun createFromParcel(parcel: Parcel): SelbeViaFullFilmentActivityInitData {
                return SelbeViaFullFilmentActivityInitData(parcel)
            }

            override fun newArray(size: Int): Array<SelbeViaFullFilmentActivityInitData?> {
                return arrayOfNulls(size)
            }
        }
    }
