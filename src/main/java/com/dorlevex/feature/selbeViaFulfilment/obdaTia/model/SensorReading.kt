/*
 * Represents one calibration point mapped from the JSON keys id, parameterValue and sensorValue,
 * and passes through a Parcel as three strings.
 */
package com.dorlevex.feature.selbeViaFulfilment.obdaTia.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * capacityValue and sensorValue are var, so a reading can be changed in place after parsing. The
 * JSON key parameterValue fills capacityValue.
 */
@Keep
data class SensorReading(
    @SerializedName("id") val id: String? = null,
    @SerializedName("parameterValue") var capacityValue: String? = null,
    @SerializedName("sensorValue") var sensorValue: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SensorReading> {
        override fun createFromParcel(parcel: Parcel): SensorReading {
            // The arguments are positional, so the reads must follow the id, capacityValue,
            // sensorValue constructor order, which is also the order writeToParcel uses.
            return SensorReading(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SensorReading?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order breaks lists nested in ObdaTiaDraftData, whose reader relies on
     * three strings per item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(capacityValue)
        parcel.writeString(sensorValue)
    }
}
