/*
 * Carries a fulfilment result read from JSON through Gson key mappings and passes it between
 * Android components as a Parcel. writeToParcel and createFromParcel must handle vehNo, the
 * timestamp and status in the same order.
 */
package com.dorlevex.feature.selbeViaFulfilment.obdaTia.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FulfilmentSuccessResponse(

    @SerializedName("vehNo")
    val vehNo: String? = null,

    @SerializedName("completionTimeStamp")
    val timeStamp: Long? = null,

    @SerializedName("selbeViaStatus")
    val status: String? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FulfilmentSuccessResponse> {

        override fun createFromParcel(parcel: Parcel): FulfilmentSuccessResponse {
            return FulfilmentSuccessResponse(
                vehNo = parcel.readString(),
                timeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                status = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FulfilmentSuccessResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehNo)
        // A Long can't be written as null, so an int flag comes first: a null timestamp writes
        // only 0, while 5 writes 1 then 5, and createFromParcel reads a long only after a nonzero
        // flag.
        timeStamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }
}
