/*
 * Holds three optional strings that Gson reads from the JSON keys n, v and t, and lets them pass
 * between Android components as a Parcelable. writeToParcel and createFromParcel must use the same
 * field order, n then v then t, or the values come back swapped.
 */
package com.dorlevex.feature.orders.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JvmName gives Java callers getName(), getValue() and getType() in place of getN(), getV() and
 * getT(), while the JSON keys stay short.
 */
data class CallingOptions(
    @SerializedName("n") @get:JvmName("getName") val n: String? = null,
    @SerializedName("v") @get:JvmName("getValue") val v: String? = null,
    @SerializedName("t") @get:JvmName("getType") val t: String? = null
) : Parcelable {

    /**
     * writeString accepts null, so a missing value survives the round trip as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(n)
        out.writeString(v)
        out.writeString(t)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallingOptions> = object : Parcelable.Creator<CallingOptions> {
            override fun createFromParcel(parcel: Parcel): CallingOptions {
                return CallingOptions(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Android uses this to size arrays when it unparcels lists, so every slot starts out
            // null.
            override fun newArray(size: Int): Array<CallingOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
